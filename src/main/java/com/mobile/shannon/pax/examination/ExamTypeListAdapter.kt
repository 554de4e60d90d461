/*
 * Fills each exam-type row with its title, description, and a count followed by the app's
 * localized review string.
 */
package com.mobile.shannon.pax.examination

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

class ExamTypeListAdapter(dataSet: List<ExamTypeEntity>) : BaseQuickAdapter<ExamTypeEntity, BaseViewHolder>(R.layout.item_exam_type, dataSet) {

    override fun convert(holder: BaseViewHolder, entity: ExamTypeEntity?) {
        // Null entries leave the recycled row unchanged.
        entity ?: return
        holder.setText(R.id.mTitleTv, entity.title)
        holder.setText(R.id.mDescriptionTv, entity.description)
        // A count of 12 shows as "12", a space, then the review string.
        holder.setText(R.id.mCountTv, "${entity.count} ${PaxApplication.sApplication.getString(R.string.review)}")
    }
}

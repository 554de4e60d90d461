/*
 * Binds exam type entities into selection rows showing a cover, title, description and count. The
 * rows have no load animation and no click handling of their own; ExamEntryActivity attaches the
 * item click listener.
 */
package com.mobile.shannon.pax.study.examination

import android.widget.ImageView
import com.app.core.common.image.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

class ExamTypeListAdapter(dataSet: List<ExamTypeEntity>):
    BaseQuickAdapter<ExamTypeEntity, BaseViewHolder>(R.layout.item_exam_type_select, dataSet) {

    override fun convert(helper: BaseViewHolder, item: ExamTypeEntity?) {
        val exam = item
        // A null item leaves the row's views unchanged.
        if(exam != null) {
            val examCover = helper.getView<ImageView>(R.id.mExamCover)
            helper.setText(R.id.mTitleTv, exam.title)
            helper.setText(R.id.mDescriptionTv, exam.description)
            // Unlike ExamAdapter, the count is always shown, so a count of 0 reads "0 " followed
            // by the reading_new string.
            helper.setText(R.id.mCountTv, "${exam.count} ${PaxApplication.getPaxApplication().getString(R.string.reading_new)}")
            // The cover fills its 60dp view.
            ImageLoader.loadImage(
                exam.cover,
                examCover,
                null
            )
        }
    }
}

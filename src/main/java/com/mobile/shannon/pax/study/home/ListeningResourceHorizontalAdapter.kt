package com.mobile.shannon.pax.study.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

/**
 * The listening resources on the study board in a row, the last entry (tag "add_frame") the one that
 * adds a resource. callback gets the resource a tap opens.
 */
class ListeningResourceHorizontalAdapter(layoutResId: Int, data: List<ExamTypeEntity>?) :
    BaseQuickAdapter<ExamTypeEntity, BaseViewHolder>(layoutResId, data) {

    var callback: ((ExamTypeEntity) -> Unit)? = null

    /** The row tap's handler, as read/newsread/ActionClickListener's case 8 names it. */
    val onItemClick get() = callback

    override fun convert(helper: BaseViewHolder, item: ExamTypeEntity) {
        helper.setText(R.id.mTitleTv, if (item.tag == "add_frame") "+" else item.title ?: item.name)
    }
}

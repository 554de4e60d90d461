package com.mobile.shannon.pax.study.examination

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

/** The exams to choose from, a title a row; a divider row shows its section's name. */
class ExamSelectAdapter(data: MutableList<ExamTypeEntity>) :
    BaseQuickAdapter<ExamTypeEntity, BaseViewHolder>(R.layout.item_textbook_select, data) {
    override fun convert(helper: BaseViewHolder, item: ExamTypeEntity) {
        helper.setText(R.id.mTitleTv, if (item.tag == "divider") item.name else item.title ?: item.name)
    }
}

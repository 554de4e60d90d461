package com.mobile.shannon.pax.study.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

/** The exams on the study board, a title a row (ExamItemListener listens on it). */
class ExamAdapter(data: List<ExamTypeEntity>?) : BaseQuickAdapter<ExamTypeEntity, BaseViewHolder>(R.layout.item_simple_text_list, data) {
    override fun convert(helper: BaseViewHolder, item: ExamTypeEntity) {
        helper.setText(R.id.mTv, item.title ?: item.name)
    }
}

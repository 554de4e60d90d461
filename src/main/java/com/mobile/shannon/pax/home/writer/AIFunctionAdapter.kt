package com.mobile.shannon.pax.home.writer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** The AI functions of the writing pages, one labelled cell each. */
class AIFunctionAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_function, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.mTitleTv, item)
    }
}

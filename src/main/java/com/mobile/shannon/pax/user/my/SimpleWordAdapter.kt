package com.mobile.shannon.pax.user.my

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** The words of the word book in a row, as plain words. */
class SimpleWordAdapter(words: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_simple_word, words) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.mWordTv, item)
    }
}

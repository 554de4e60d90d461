package com.mobile.shannon.pax.study.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.word.WordListInfo

/** What a tap on a word book of WordBookHorizontalAdapter does. */
fun interface WordListClickAction {
    fun invoke(info: WordListInfo)
}

/** The word books on the study board in a row; a tap hands the book to onWordListClick (WordBookClickListener). */
class WordBookHorizontalAdapter(data: List<WordListInfo>?) :
    BaseQuickAdapter<WordListInfo, BaseViewHolder>(R.layout.item_listening_res_horizontal_list, data) {

    @JvmField
    var onWordListClick: WordListClickAction? = null

    override fun convert(helper: BaseViewHolder, item: WordListInfo) {
        helper.setText(R.id.mTitleTv, item.showName)
        helper.itemView.setOnClickListener(WordBookClickListener(this, item, 0))
    }
}

/*
 * Binds numbered example sentences into rows, highlighting a chosen word and making each row's
 * words tappable for dictionary lookup. Blank or null items leave the row unchanged.
 */
package com.mobile.shannon.pax.study.word.wordrecite.recite

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.MiscUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.dictionary.WordDictionaryUtils
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView

class WordReciteExampleSentenceAdapter(dataSet: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sentence, dataSet) {

    /**
     * Set this before the rows are bound; the highlighting uses whatever value it holds at bind
     * time.
     */
    var highlightWord = ""

    override fun convert(holder: BaseViewHolder, item: String?) {
        if (!item.isNullOrBlank()) {
            val pure = item.replace("\n", "")
            val content = (holder.adapterPosition + 1).toString() + ". " + pure

            val tv = holder.getView<GetWordTextView>(R.id.mContentText)
            tv.text = content
            MiscUtils.highlightKeywords(tv, arrayOf(highlightWord), true)
            // Requires the adapter's context to be a PaxBaseActivity, since the cast fails
            // otherwise.
            WordDictionaryUtils.bindGetWord(tv, mContext as PaxBaseActivity)
        }
    }
}

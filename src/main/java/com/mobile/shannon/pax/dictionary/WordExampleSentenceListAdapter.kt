/*
 * Binds each example sentence into a numbered row: the number comes from the adapter position,
 * then the trimmed sentence with keywords highlighted, then the trimmed translation.
 */
package com.mobile.shannon.pax.dictionary

import android.widget.TextView
import com.bumptech.glide.MiscUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.dictionary.SentenceTranslation

/** All of a word's example sentences with their translations, numbered, the keywords highlighted. */
class WordExampleSentenceListAdapter(sentences: List<SentenceTranslation>, private val keywords: Array<String>) :
    BaseQuickAdapter<SentenceTranslation, BaseViewHolder>(R.layout.item_example_sentence_list, sentences.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: SentenceTranslation) {
        // adapterPosition is zero-based, so position 0 reads "1." and position 4 reads "5.".
        helper.setText(R.id.mSentenceNumTv, "${helper.adapterPosition + 1}.")
        // trim drops edge whitespace, and a null sentence stays null through ?.
        helper.setText(R.id.mSentenceContentTv, item.sentence?.trim())
        // Takes only the view, so it works on the sentence just set; it has to follow that
        // setText.
        MiscUtils.highlightKeywords(helper.getView<TextView>(R.id.mSentenceContentTv), keywords, ignoreCase = true, isWordFilter = true)
        helper.setText(R.id.mSentenceTranslationTv, item.translation?.trim())
    }
}

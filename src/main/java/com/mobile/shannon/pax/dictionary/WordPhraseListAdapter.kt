/*
 * Binds each (phrase, translation) pair into a numbered row, with the looked-up word highlighted
 * inside the phrase.
 */
package com.mobile.shannon.pax.dictionary

import com.bumptech.glide.MiscUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import android.widget.TextView

/** All of a word's phrases (phrase, translation), numbered, word highlighted in each. */
class WordPhraseListAdapter(phrases: List<Pair<String, String>>, private val word: String) :
    BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_phrase_list, phrases.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
        // Zero-based position plus one: the third row (position 2) reads "3.".
        helper.setText(R.id.mPhraseNum, "${helper.adapterPosition + 1}.")
        helper.setText(R.id.mPhraseWord, item.first)
        // Runs after the phrase is set, matching the single word with case ignored.
        MiscUtils.highlightKeywords(helper.getView<TextView>(R.id.mPhraseWord), arrayOf(word), ignoreCase = true)
        helper.setText(R.id.mPhraseTranslation, item.second)
    }
}

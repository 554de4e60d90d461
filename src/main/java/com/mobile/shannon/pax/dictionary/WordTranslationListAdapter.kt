/*
 * Fills each row of item_word_translation_list from a list item that must be a Pair of word type
 * and translation, with a placeholder when the type is blank.
 */
package com.mobile.shannon.pax.dictionary

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

class WordTranslationListAdapter(data: MutableList<Any>?) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_word_translation_list, data) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // first: word type, second: translation
        @Suppress("UNCHECKED_CAST")
        val wordTranslation = item as Pair<String, String>
        // A blank type, such as "" or "  ", shows "phrase." instead.
        helper.setText(R.id.mWordTypeTV, if (wordTranslation.first.isBlank()) "phrase." else wordTranslation.first)
        helper.setText(R.id.mWordTranslationTV, wordTranslation.second)
    }
}

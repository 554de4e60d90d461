/*
 * Fills one export row per WordEntity with the query word, its explanations one per line, and its
 * UK and US phonetics. Each phonetic block is hidden when its value is null or blank.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import ui.extensions.setGoneIf

class WordListExportAdapter(layoutResId: Int, data: List<WordEntity>) :
    BaseQuickAdapter<WordEntity, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: WordEntity?) {
        if (item == null) return
        helper.setText(R.id.word_text, item.query)

        val wordTranslationTv = helper.getView<TextView>(R.id.word_translation)
        // A null basic or explains list gives null text, which leaves the view empty.
        wordTranslationTv.text = item.basic?.explains?.joinToString("\n")

        helper.getView<ViewGroup>(R.id.mUkPhoneticLL).setGoneIf(item.basic?.ukPhonetic.isNullOrBlank())
        // The brackets are written even when the block is hidden, so a missing value puts "[null]"
        // into a view that is gone.
        helper.setText(R.id.mUkPhonetic, "[${item.basic?.ukPhonetic}]")

        helper.getView<ViewGroup>(R.id.mUsPhoneticLL).setGoneIf(item.basic?.usPhonetic.isNullOrBlank())
        helper.setText(R.id.mUsPhonetic, "[${item.basic?.usPhonetic}]")
    }
}

/*
 * Binds each non-blank example sentence into a numbered row. Occurrences of the adapter's word are
 * highlighted, and word taps go to a WordClickListener.
 */
package com.mobile.shannon.pax.word.wordrecite.recite

import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import shared.pax.core.feature.getword.WordClickListener
import shared.pax.core.feature.text.SpannableTextUtils

class WordReciteExampleSentenceAdapter(dataSet: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sentence, dataSet) {

    var word: String = ""

    override fun convert(helper: BaseViewHolder, item: String?) {
        if (item.isNullOrBlank()) {
            return
        }
        with(helper) {
            val tvSentence = getView<GetWordTextView>(R.id.tv_sentence)
            tvSentence.text = "${adapterPosition + 1}. ${item.replace("\n", "")}"
            SpannableTextUtils.highlight(tvSentence, arrayOf(word), true)
            tvSentence.onWordClickListener =
                WordClickListener(tvSentence, -1, null, mContext as PaxBaseActivity, -1, null, null)
            tvSentence.paint.flags = Paint.ANTI_ALIAS_FLAG
        }
    }
}

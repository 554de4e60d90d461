/*
 * Binds one question's choice texts as rows, each a round check box beside a word-clickable text,
 * and checks the row whose text equals selectedText. In SHOW_ANSWER mode the row matching
 * correctAnswer turns green and a wrongly selected row turns red. answerIndicator grades the
 * question from the same two fields.
 */
package com.mobile.shannon.pax.study.examination.multiplechoice

import android.graphics.Color
import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.widget.RoundCheckBox
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig as ThemeConfig

class MultipleChoiceItemAdapter(data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_view_multiple_choice, data) {

    var selectedText: String? = null

    var correctAnswer: String? = null

    var answerMode: String = "HIDE_ANSWER"

    val checkBoxes = arrayListOf<RoundCheckBox>()

    override fun convert(helper: BaseViewHolder, item: String?) {
        if (item.isNullOrBlank()) return

        val viewRoundCheckBox = helper.getView<RoundCheckBox>(R.id.mRoundCheckBox)
        val viewChoiceTv = helper.getView<GetWordTextView>(R.id.mChoiceTv)

        // Cleared first, so that setting the checked state of a reused row does not reach the
        // previous listener.
        viewRoundCheckBox.setOnCheckedChangeListener(null)
        viewChoiceTv.text = item
        // A blank or null selection checks no row.
        viewRoundCheckBox.setChecked(!selectedText.isNullOrBlank() && selectedText == item)
        // Every bind appends the box it bound.
        checkBoxes.add(viewRoundCheckBox)
        viewRoundCheckBox.setOnCheckedChangeListener(MultipleChoiceOptionCheckListener(this, viewChoiceTv, viewRoundCheckBox))

        val activity = mContext as? PaxBaseActivity
        activity?.let {
            // 设置抗锯齿 Flag，设置词汇查询响应事件
            viewChoiceTv.paint.flags = Paint.ANTI_ALIAS_FLAG
            viewChoiceTv.setOnWordClickListener { word, _, _ -> DictionaryNavigator.lookUpWord(it, word) }
        }

        // Any mode other than SHOW_ANSWER takes the plain exam_text color; in SHOW_ANSWER, rows
        // that are neither correct nor wrongly chosen keep their current color.
        if (answerMode == "SHOW_ANSWER") {
            if (viewChoiceTv.text.toString() == correctAnswer) {
                viewChoiceTv.setTextColor(Color.parseColor("#3DB874"))
            } else if (selectedText == viewChoiceTv.text.toString() && selectedText != correctAnswer) {
                viewChoiceTv.setTextColor(Color.parseColor("#E73333"))
            }
        } else {
            viewChoiceTv.setTextColor(ContextCompat.getColor(mContext, R.color.exam_text))
        }
        // Read at each bind, so notifyDataSetChanged picks up a new reading size and typeface.
        viewChoiceTv.textSize = ThemeConfig.fontSize.toFloat()
        viewChoiceTv.typeface = ThemeConfig.getTypeface(null)
    }

    /** The question's mark: right, error (a wrong choice) or unfinished (none chosen). */
    fun answerIndicator(): String = when {
        // With correct answer "B": nothing chosen gives UNFINISHED, "B" gives RIGHT, and "C" gives
        // ERROR.
        selectedText.isNullOrBlank() -> "QUESTION_INDICATOR_UNFINISHED"
        selectedText == correctAnswer -> "QUESTION_INDICATOR_RIGHT"
        else -> "QUESTION_INDICATOR_ERROR"
    }
}

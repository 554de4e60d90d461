package com.mobile.shannon.pax.examination.multiplechoice

import android.graphics.Color
import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.widget.RoundCheckBox
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import core.shared.app.main.read.theme.ThemeConfig
import core.shared.app.main.word.WordClickListener
import core.util.kotlin.extension.getThemeColor

class MultipleChoiceItemAdapter(data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_view_multiple_choice, data) {

    /**
     * Holds the chosen choice's text; rows match it by string equality, so at most one row per
     * question shows as checked.
     */
    var selectedAnswer: String? = null

    var correctAnswer: String? = null

    var answerMode: String = "HIDE_ANSWER"

    /**
     * Every bound checkbox is appended here on each bind; the activity walks this list to toggle
     * clickability and to uncheck all.
     */
    val checkBoxes = arrayListOf<RoundCheckBox>()

    override fun convert(helper: BaseViewHolder, item: String?) {
        // Blank choices leave the row unbound.
        if (item.isNullOrBlank()) return

        val viewRoundCheckBox = helper.getView<RoundCheckBox>(R.id.mRoundCheckBox)
        val viewChoiceTv = helper.getView<GetWordTextView>(R.id.mChoiceTv)

        viewRoundCheckBox.setChecked(!selectedAnswer.isNullOrBlank() && selectedAnswer == item)
        checkBoxes.add(viewRoundCheckBox)
        viewRoundCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedAnswer = viewChoiceTv.text.toString()
                // Rebinding re-runs the check above, so any other checked box in this question is
                // cleared.
                notifyDataSetChanged()
            } else if (selectedAnswer == item) {
                selectedAnswer = null
            }
        }
        viewChoiceTv.text = item

        val activity = mContext as? PaxBaseActivity
        activity?.let {
            // 设置抗锯齿 Flag，设置词汇查询响应事件
            viewChoiceTv.paint.flags = Paint.ANTI_ALIAS_FLAG
            viewChoiceTv.setOnWordClickListener(
                WordClickListener(viewChoiceTv, -1, null, it, -1, null, null)
            )
        }

        // Correct choice turns green and a wrong selected choice red; any other row keeps whatever
        // color it already had.
        if (answerMode == "SHOW_ANSWER") {
            if (viewChoiceTv.text.toString() == correctAnswer) {
                viewChoiceTv.setTextColor(Color.parseColor("#3DB874"))
            } else if (selectedAnswer == viewChoiceTv.text.toString() && selectedAnswer != correctAnswer) {
                viewChoiceTv.setTextColor(Color.parseColor("#E73333"))
            }
        } else {
            viewChoiceTv.setTextColor(mContext.getThemeColor(R.attr.colorTextTheme))
        }
        viewChoiceTv.textSize = ThemeConfig.fontSize.toFloat()
        viewChoiceTv.typeface = ThemeConfig.getTypeface(null)
    }
}

/*
 * Binds one multiple-choice option per row and styles it from three shared fields: correctAnswer,
 * selectedAnswer and answerRevealed. Each bind compares the row's text with the pick and with the
 * right answer. From that it sets the row background, the text color and a smile or frown icon.
 * Callers change those fields and rebind the rows to show a new state. Row taps go to
 * ChoicePickListener, and isAnsweredCorrectly reads the same fields together with isLocked.
 */
package com.mobile.shannon.pax.study.word.wordrecite.multiplechoices

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.dictionary.WordDictionaryUtils
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import ui.extensions.setGoneIf
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf

class WordMultipleChoiceAdapter(layoutResId: Int, data: MutableList<String?>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    /**
     * Compared by string equality with each row's text; while null, no row counts as the right
     * answer.
     */
    var correctAnswer: String? = null
    /**
     * Null or blank means nothing is picked: rows get the gray background unless answerRevealed is
     * true, and every row gets the mainTextColor text.
     */
    var selectedAnswer: String? = null

    /**
     * When true, the correct row gets a green background and a smile icon even if nobody picked
     * it.
     */
    var answerRevealed: Boolean = false

    /** Told after each pick whether it was the correct answer. */
    var answerListener: ((Boolean) -> Unit)? = null

    /**
     * Read only by isAnsweredCorrectly, where true makes the result false whatever was picked.
     */
    var isLocked: Boolean = false

    override fun convert(holder: BaseViewHolder, item: String?) {
        // A null or blank option returns before any view is touched, so its row keeps what an
        // earlier bind put there.
        if (item.isNullOrBlank()) {
            return
        }
        // Read once into a local so every check below sees the same value and Kotlin can
        // smart-cast it.
        val selected = selectedAnswer

        // Example with options a, b, c, correct b, pick a and answerRevealed true: a gets red_5, b
        // gets green1_5 and c gets light_gray_5. With the same pick before reveal, b falls to
        // light_gray_5.
        holder.getView<ViewGroup>(R.id.mRootContainer).background = if (answerRevealed) {
            when {
                // 圈选的是正确答案
                !selected.isNullOrBlank() && selected == item && item == correctAnswer ->
                    ContextCompat.getDrawable(mContext, R.drawable.shape_round_corner_green_5)

                // 没有圈选或圈选错误的项
                item == correctAnswer ->
                    ContextCompat.getDrawable(mContext, R.drawable.shape_round_corner_green1_5)

                !selected.isNullOrBlank() && selected == item && item != correctAnswer ->
                    ContextCompat.getDrawable(mContext, R.drawable.shape_round_corner_red_5)

                else ->
                    ContextCompat.getDrawable(mContext, R.drawable.shape_round_corner_light_gray_5)
            }
        } else {
            when {
                // 圈选正确的项
                !selected.isNullOrBlank() && selected == item && item == correctAnswer ->
                    ContextCompat.getDrawable(mContext, R.drawable.shape_round_corner_green_5)

                // 圈选错误的项
                !selected.isNullOrBlank() && selected == item && item != correctAnswer ->
                    ContextCompat.getDrawable(mContext, R.drawable.shape_round_corner_red_5)

                else ->
                    ContextCompat.getDrawable(mContext, R.drawable.shape_round_corner_light_gray_5)
            }
        }

        // Set again on every bind, so a recycled row always carries the listener for its current
        // option.
        holder.getView<ViewGroup>(R.id.mRootContainer).setOnClickListener(ChoicePickListener(this, item))

        val getWordTextView = holder.getView<GetWordTextView>(R.id.mChoiceTv)

        getWordTextView.text = item
        // A tap beside the words picks the option as a tap on its row does.
        getWordTextView.setMOnClickBlankListener { holder.getView<ViewGroup>(R.id.mRootContainer).performClick() }

        (mContext as? PaxBaseActivity)?.let { WordDictionaryUtils.setupTextView(getWordTextView, it, null, null) }

        // 设置文本颜色
        val textColor: Int = if (!selected.isNullOrBlank()) {
            // Only the picked row gets white text, over its green or red background. Other rows
            // use the d_2.h value for R.attr.mainTextColor.
            if (selected == item) Color.WHITE else com.bumptech.glide.d_2.h(
                mContext,
                R.attr.mainTextColor
            )
        } else {
            com.bumptech.glide.d_2.h(mContext, R.attr.mainTextColor)
        }
        getWordTextView.setTextColor(textColor)
        ReadAppearanceConfig.applyTypefaceNoBold(getWordTextView)

        val statusIcon = holder.getView<ImageView>(R.id.mStatusIv)
        if (selected.isNullOrBlank()) {
            // With no pick the icon is first passed to setGoneIf, and the when below still runs on
            // it afterwards.
            statusIcon.setGoneIf(true)
        }
        when {
            // 用户圈选了，且是正确答案
            !selected.isNullOrBlank() && selected == item && item == correctAnswer -> {
                statusIcon.setVisibleIf(true)
                statusIcon.setImageResource(R.drawable.ic_smile)
            }
            // 用户圈选了，但是错误答案
            !selected.isNullOrBlank() && selected == item && item != correctAnswer -> {
                statusIcon.setVisibleIf(true)
                statusIcon.setImageResource(R.drawable.ic_frown)
            }
            // 用户没圈，但是是正确答案
            answerRevealed && item == correctAnswer -> {
                // Reached only for an unpicked row, since a picked row always matches one of the
                // two branches above.
                statusIcon.setVisibleIf(true)
                statusIcon.setImageResource(R.drawable.ic_smile)
            }
            else -> {
                // Covers unpicked wrong rows and, before reveal, the unpicked correct row.
                statusIcon.setInvisibleIf(true)
            }
        }
    }

    /**
     * True only for a non-blank pick equal to correctAnswer while isLocked is false. For example,
     * pick b, answer b and isLocked true gives false.
     */
    fun isAnsweredCorrectly(): Boolean {
        return !selectedAnswer.isNullOrBlank() && selectedAnswer == correctAnswer && !isLocked
    }
}

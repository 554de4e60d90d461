/*
 * Builds one tag view per answer choice for a TagFlowLayout and colours it by comparing
 * selectedAnswer with correctAnswer. Before an answer, every tag uses the neutral main-text style.
 * After an answer, the picked tag turns green or red and the rest are greyed.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import adapter.BaseTagAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.zhy.view.flowlayout.TagFlowLayout

internal class WordChooseTagAdapter(
    dataSet: List<String>,
    private val context: Context,
    private val tagLayout: TagFlowLayout?,
    private val correctAnswer: String?
) : BaseTagAdapter<String>(dataSet) {

    /**
     * Read in getView, so a change only shows on tags built after it. A blank string counts as no
     * answer.
     */
    var selectedAnswer: String? = null

    override fun getView(item: String): View {
        val word = item
        // Passing the layout as parent with attachToRoot false gives the item the parent's layout
        // params without adding it to the layout.
        val view = LayoutInflater.from(context).inflate(R.layout.item_word_choose_tag, tagLayout, false)
        val wordText = view.findViewById<TextView>(R.id.mWordText)
        wordText.text = word

        if (selectedAnswer != null && !selectedAnswer.isNullOrBlank()) {
            // Example: choices [a, b, c], correct b, selected a. Then a turns red and b and c turn
            // grey, so the correct choice is not marked. With a null correctAnswer, any pick goes
            // red.
            if (selectedAnswer == word && selectedAnswer == correctAnswer) {
                wordText.setTextColor(ContextCompat.getColor(context, R.color.green_right))
                wordText.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_round_corner_green_with_stroke_60)
            } else if (selectedAnswer == word && selectedAnswer != correctAnswer) {
                wordText.setTextColor(ContextCompat.getColor(context, R.color.red_wrong))
                wordText.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_round_corner_red_with_stroke_60)
            } else {
                // Unpicked tags are greyed with a different shade in dark mode and in light mode.
                val isDark = DeviceUtils.isDarkMode()
                val color = if (isDark) {
                    ContextCompat.getColor(context, R.color.gray_8a)
                } else {
                    ContextCompat.getColor(context, R.color.gray_cc)
                }
                wordText.setTextColor(color)
                wordText.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_round_corner_transparent_with_stroke_60)
            }
        } else {
            wordText.setTextColor(com.bumptech.glide.d_2.h(context, R.attr.mainTextColor))
            wordText.background = ContextCompat.getDrawable(context, R.drawable.shape_light_stroke_btn_bg_nor)
        }

        return view
    }
}

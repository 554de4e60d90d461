/*
 * Refreshes the header of a bottom sheet that reports how many words in a group are still
 * unmastered, and returns its start button to the caller. Each invoke recounts the words through
 * WordRepository and writes the count into the shared IntRef. It then fills the title and
 * description, bolds the number, and styles and wires the button. A tap dismisses whatever dialog
 * dialogRef holds at that moment. Only when showGotIt is set does the tap also report through
 * onPicked whether every word is mastered.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.e
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.util.LanguageUtils
import kotlin.jvm.internal.Ref

class ReviewHeaderUpdater(
    private val count: Ref.IntRef,
    private val words: List<String>,
    private val rootView: View,
    private val context: Context,
    private val showGotIt: Boolean,
    private val onPicked: (Boolean) -> Any?,
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog?>
) : Function0<Button> {
    override fun invoke(): Button {
        // The count is recomputed on every call and stored in the shared IntRef, so the caller
        // sees the fresh value too. For 10 words of which 3 are unmastered, it becomes 3.
        count.element = words.count { WordRepository.isWordUnmastered(it) }
        rootView.findViewById<TextView>(R.id.mTitleTv).apply {
            text = if (LanguageUtils.isChinese()) {
                if (count.element == 0) {
                    "全部单词已掌握"
                } else {
                    "本组剩余 ${count.element} 个单词待掌握"
                }
            } else {
                if (count.element == 0) {
                    "All words mastered!"
                } else {
                    "${count.element} words remaining to be mastered"
                }
            }
        }
        rootView.findViewById<TextView>(R.id.mDescTv).text =
            e.h(
                "没有点亮的单词将在复习任务中出现",
                "Words not lighted will appear in the review task."
            )
        // This runs after the title text is set, because the highlight styles text already in the
        // view. With a count of 3, the keyword passed is "3".
        rootView.findViewById<TextView>(R.id.mTitleTv).apply {
            val keywords = arrayOf(count.element.toString())
            val attributes = arrayListOf("bold_style")
            DateTimeUtils.highlightKeywords(
                this,
                keywords,
                styles = attributes
            )
        }
        val button = rootView.findViewById<Button>(R.id.mStartBtn)
        // Zero unmastered words get the green background with black text; any other count gets the
        // pink background with white text.
        if (count.element == 0) {
            button.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_round_corner_green_25
                )
            button.setTextColor(Color.BLACK)
            button.text = context.getString(if (showGotIt) R.string.i_got_it else R.string.confirm)
        } else {
            button.background = ContextCompat.getDrawable(
                context,
                R.drawable.shape_round_corner_pink_25
            )
            button.setTextColor(Color.WHITE)
            button.text = if (showGotIt) context.getString(if (count.element == 0) R.string.start_study else R.string.continue_study) else context.getString(R.string.confirm)
        }
        button.setOnClickListener {
            // dialogRef is read when the button is tapped, not when invoke runs, so a dialog
            // assigned after this call is still dismissed. If it is still null, nothing is
            // dismissed.
            dialogRef.element?.dismiss()
            // onPicked receives true only when the count stored at tap time is zero.
            if (showGotIt) onPicked(count.element == 0)
        }
        return button
    }
}

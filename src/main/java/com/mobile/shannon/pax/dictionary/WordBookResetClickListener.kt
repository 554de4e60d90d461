/*
 * Resets a word book's mastered progress on tap. The mastered words are synced back into study;
 * then the progress bar and its label drop to zero and the caller's onReset runs.
 */
package com.mobile.shannon.pax.dictionary

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.word.WordListInfo
import kotlinx.coroutines.launch

/** A word book's mastered bar's reset: its mastered words back into study, the bar at 0, then onReset. */
class WordBookResetClickListener(
    private val masterCount: Int,
    private val context: Context,
    private val progressBar: ProgressBar,
    private val progressTv: TextView,
    private val wordBookInfo: WordListInfo?,
    private val onReset: () -> Unit,
    private val masterWords: List<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With zero mastered words there is nothing to reset, so no request is sent.
        if (masterCount == 0) return
        d_2.i(context).launch {
            // The UI steps below wait for this suspend call, so the bar reads 0 only after the
            // sync returns.
            StudyDataRepository.syncWordBookRecords(masterWords)
            progressBar.progress = 0
            // With wordCount 500, the label reads the mastered string, ": 0/500", then the words
            // string.
            progressTv.text = "${context.getString(R.string.mastered)}: 0/${wordBookInfo?.wordCount}${context.getString(R.string.words)}"
            onReset()
        }
    }
}

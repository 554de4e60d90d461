/*
 * Shows a word book's mastery on screen and sets up its reset button. The bar and label take the
 * mastered count. The button gets a WordBookResetClickListener carrying that same count, the
 * views, the book info, the callback and the word list. run touches views, so
 * MasterWordsLoadCoroutine calls it inside Dispatchers.Main.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.dictionary.WordBookResetClickListener
import com.mobile.shannon.pax.entity.word.WordListInfo

internal class MasterProgressUpdateCoroutine(
    private val progressBar: ProgressBar,
    private val masterCount: Int,
    private val progressTv: TextView,
    private val context: Context,
    private val wordBookInfo: WordListInfo?,
    private val wordBookResetBtn: View,
    private val onResetCallback: () -> Unit,
    private val masterWords: List<String>
) {

    fun run() {
        progressBar.progress = masterCount
        // Example: 12 mastered in a 300-word book gives "<mastered>: 12/300<words>". A null book
        // info makes the template write null as the total.
        progressTv.text = "${context.getString(R.string.mastered)}: $masterCount/${wordBookInfo?.wordCount}${
            context.getString(
                R.string.words
            )
        }"
        // setOnClickListener replaces any earlier listener, so the button keeps the count from the
        // latest run.
        wordBookResetBtn.setOnClickListener(
            WordBookResetClickListener(
                masterCount,
                context,
                progressBar,
                progressTv,
                wordBookInfo,
                onResetCallback,
                masterWords
            )
        )
    }
}

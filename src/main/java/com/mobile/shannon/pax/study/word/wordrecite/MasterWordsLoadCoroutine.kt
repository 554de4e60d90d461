/*
 * Finds which words of a word table are marked mastered in Cache.vocabInfos. It then switches to
 * the main thread and passes the count and the words to MasterProgressUpdateCoroutine, which
 * updates the progress views and the reset button.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.mobile.shannon.pax.controllers.Cache
import com.mobile.shannon.pax.entity.word.WordListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MasterWordsLoadCoroutine(
    private val wordTable: List<String>,
    private val progressBar: ProgressBar,
    private val progressTv: TextView,
    private val context: Context,
    private val wordBookInfo: WordListInfo?,
    private val wordBookResetBtn: View,
    private val onResetCallback: () -> Unit
) {

    suspend fun run() {
        // Example: table [a, b, c], with cached a mastered, b not mastered and d mastered, gives
        // count 1 and words [a]. Duplicate mastered cache entries for a table word are counted
        // each time.
        val masterCount =
            Cache.vocabInfos.count { it.mastered && wordTable.contains(it.word) }
        val masterWords = Cache.vocabInfos
            .filter { it.mastered && wordTable.contains(it.word) }
            .map { it.word }

        withContext(Dispatchers.Main) {
            MasterProgressUpdateCoroutine(
                progressBar,
                masterCount,
                progressTv,
                context,
                wordBookInfo,
                wordBookResetBtn,
                onResetCallback,
                masterWords
            ).run()
        }
    }
}

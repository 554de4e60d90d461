/*
 * Recounts how many of a word group's words are mastered and restyles that group's row to match.
 * The counts run on the caller's dispatcher. The view updates then run on the main thread through
 * withContext, so invoke must be called from a coroutine.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.widget.CircularProgressView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupProgressUpdater(
    private val words: List<String>,
    private val roundBgIv: ImageView,
    private val circleProgressView: CircularProgressView,
    private val groupNumTv: TextView,
    private val adapter: WordGroupListAdapter,
    private val completedIv: ImageView
) {

    suspend operator fun invoke() {
        val totalCount = words.size
        // The ring fraction counts mastered words. The completed icon instead needs no word
        // reported unmastered, so the two are separate checks that need not agree.
        val completedCount = words.count { WordRepository.isWordMastered(it) }
        val isCompleted = words.none { WordRepository.isWordUnmastered(it) }

        withContext(Dispatchers.Main) {
            // Example: 3 mastered of 4 gives 0.75, a pink background and a visible ring. An empty
            // list gives 0/0, which is NaN and not 1f, so it shows as unfinished.
            val progress = completedCount.toFloat() / totalCount.toFloat()
            val isFullProgress = progress == 1f
            roundBgIv.setImageResource(
                if (isFullProgress) {
                    R.drawable.shape_green_full_round_corner5
                } else {
                    R.drawable.shape_pink_item_round_corner2
                }
            )
            circleProgressView.visibility = if (isFullProgress) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The group number may shrink from 16sp down to 5sp, in 1sp steps, to fit its view.
            groupNumTv.setAutoSizeTextTypeUniformWithConfiguration(5, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            groupNumTv.setTextColor(if (isFullProgress) Color.WHITE else Color.BLACK)
            // The row is bound from the adapter (WordGroupListAdapter.convert): its views are set
            // here, since notifying the adapter would bind the row, and run this, again.
            circleProgressView.progress = progress
            completedIv.visibility = if (isCompleted) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}

package com.mobile.shannon.pax.study.word.wordrecite

import android.view.View
import com.mobile.shannon.pax.controllers.PaxPrefs

/**
 * The word group page's buttons by kind: 0 back, 1 the next word order (alphabetical, reverse,
 * the book's fixed shuffle), 2 start reciting the words of the open tab, 3 the filter sheet.
 */
class ButtonClickListener(private val activity: WordGroupListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                activity.sortMode = (activity.sortMode + 1) % 3
                PaxPrefs.setWordReciteSort(activity.groupId, activity.sortMode)
                activity.reloadAdapters()
            }
            2 -> {
                // The button is grey when the tab has no words: then nothing starts.
                val words = activity.getTabWords()
                if (words.isNotEmpty()) WordReciteDialogs.showReviewModeDialog(activity, activity.groupId, -1, words, false)
            }
            else -> activity.showFilterDialog()
        }
    }
}

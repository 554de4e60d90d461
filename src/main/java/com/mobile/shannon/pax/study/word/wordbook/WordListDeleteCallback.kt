package com.mobile.shannon.pax.study.word.wordbook

import kotlinx.coroutines.launch

/**
 * Type 7: the user confirmed removing the selected words of the shown tab; they are removed from
 * the word book. Type 10: the removal was done; selection mode ends.
 */
class WordListDeleteCallback(private val activity: WordListActivity, private val type: Int) : () -> Unit {

    override fun invoke() {
        when (type) {
            7 -> {
                val words = activity.adapters[activity.tabIndex].selectedWords.toList()
                activity.launch { syncWordList(words, activity) }
            }
            else -> activity.exitSelectionMode()
        }
    }
}

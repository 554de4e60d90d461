/*
 * Turns on every refresh spinner, then loads the vocabulary. WordListCallback type 2 stops the
 * spinners and reloads the tabs.
 */
package com.mobile.shannon.pax.study.word.wordbook

import com.mobile.shannon.pax.controllers.WordRepository

internal suspend fun refreshWordList(activity: WordListActivity) {
    activity.refreshLayouts.forEach { it.isRefreshing = true }
    WordRepository.loadVocabulary(WordListCallback(activity, 2))
}

/*
 * Deletes the given words through WordRepository, reporting to delete callback type 10. An empty
 * list makes no call.
 */
package com.mobile.shannon.pax.study.word.wordbook

import com.mobile.shannon.pax.controllers.WordRepository

internal suspend fun syncWordList(deletedWords: List<String>, activity: WordListActivity) {
    if (deletedWords.isNotEmpty()) {
        WordRepository.deleteWords(deletedWords, WordListDeleteCallback(activity, 10))
    }
}

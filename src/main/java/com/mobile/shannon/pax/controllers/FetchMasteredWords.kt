/*
 * Returns a suspend lambda that wraps the word list in a MasteredWordsRequest and passes it to
 * deleteDismissedWords.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.exam.MasteredWordsRequest

fun FetchMasteredWords(words: List<String>) = suspend {
    val request = MasteredWordsRequest(words = words)
    StudyDataRepository.dataStore.deleteDismissedWords(request = request)
}

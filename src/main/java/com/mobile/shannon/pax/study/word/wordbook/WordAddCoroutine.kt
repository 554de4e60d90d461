/*
 * Hands one word, wrapped in a single-element list, to WordRepository.deleteWords with no
 * callback.
 */
package com.mobile.shannon.pax.study.word.wordbook

import com.mobile.shannon.pax.controllers.WordRepository

internal suspend fun addWordToList(word: String) {
    WordRepository.deleteWords(arrayListOf(word), null)
}

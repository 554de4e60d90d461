/*
 * Wraps a lookup of the given words through the word service's getEnglishChoiceWords call in a
 * suspend lambda.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.dictionary.WordsRequest

fun lookupWordsCoroutine(words: List<String>) = suspend {
    val wordService = WordRepository.wordService
    val request = WordsRequest(words)
    wordService.getEnglishChoiceWords(request)
}

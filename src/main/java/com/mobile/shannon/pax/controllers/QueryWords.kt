/*
 * Sends the whole word list in one request to fetch similar words.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.dictionary.WordsRequest

suspend fun queryWords(words: List<String>) =
    WordRepository.wordService.getSimilarWords(WordsRequest(words))

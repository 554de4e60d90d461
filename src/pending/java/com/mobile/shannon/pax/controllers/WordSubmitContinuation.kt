/*
 * Passes the cleaned word to WordRepository.prefetchWord and returns nothing.
 */
package com.mobile.shannon.pax.controllers

suspend fun submitWordCleaned(wordCleaned: String) {
    WordRepository.prefetchWord(wordCleaned)
}

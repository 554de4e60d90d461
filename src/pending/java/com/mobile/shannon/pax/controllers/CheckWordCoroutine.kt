/*
 * Asks WordRepository to check wordCleaned, discarding any result.
 */
package com.mobile.shannon.pax.controllers

internal suspend fun checkWordCoroutine(wordCleaned: String) {
    WordRepository.checkWord(wordCleaned)
}

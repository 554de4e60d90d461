/*
 * Returns a suspend lambda that asks wordService for the source sentence of a possibly null word.
 */
package com.mobile.shannon.pax.controllers

fun LookupWord(word: String?) = suspend {
    WordRepository.wordService.getSourceSentence(word)
}

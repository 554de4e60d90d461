package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.read.SentenceTranslationRequest

/**
 * Returns a suspend block that asks the word service to translate sentence, tagged with discoverId
 * and discoverType.
 */
internal fun translateSentenceLambda(sentence: String, discoverId: String, discoverType: String) = suspend {
    WordRepository.wordService.translateSentence(
        SentenceTranslationRequest(sentence, discoverId, discoverType)
    )
}

package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.SuccessResult

/** Sentence translation for the dictionary cards. */
object TranslationController {
    /** The sentence's translation from the server, or "" when the request fails. */
    suspend fun translateSentence(sentence: String): String {
        val result = UserSession.handleApiCall(false, translateSentenceLambda(sentence, "", ""))
        return (result as? SuccessResult)?.data?.transPara.orEmpty()
    }
}

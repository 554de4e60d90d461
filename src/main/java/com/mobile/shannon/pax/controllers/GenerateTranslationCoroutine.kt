/*
 * Wraps a superTranslate request in a suspend lambda, taking its input and output languages from
 * stored preferences.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.algo.AlgoGenerateRequest

fun generateTranslationCoroutine(text: String) = suspend {
    val api = api.ApiConfig.container.create(api.WritingApi::class.java)
    // Both languages are read with the same key when the lambda runs, not when it is built.
    val request = AlgoGenerateRequest(
        text,
        inputLang = PaxPrefs.getAigcInputLanguage("超级翻译"),
        outputLang = PaxPrefs.getAigcOutputLanguage("超级翻译")
    )
    api.superTranslate(request)
}

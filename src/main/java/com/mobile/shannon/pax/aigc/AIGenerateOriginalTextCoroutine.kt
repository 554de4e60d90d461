/*
 * Collects the original-text and tone options from the adapter and submits them through
 * AigcController.submitWritingRequest. The request also carries the adapter's outputCount, a fixed
 * "zh-cn" language and translation language, and callbacks tagged with action 5.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController

/**
 * Sends the original text with the chosen tone to [AigcController]; the index 5 selects the callbacks' handling.
 */
internal suspend fun AIGenerateAdapter.aiGenerateOriginalTextCoroutine(resetFun: () -> Unit, isReset: Boolean) {
    val originalText = getOptionValue(com.bumptech.glide.d_2.k(R.string.enter_the_original_text))
    val toneOfVoiceDesc = getOptionValue(com.bumptech.glide.d_2.k(R.string.tone_of_voice))
    // The tone is compared with the first element of each styleToneOptions pair and replaced by
    // that pair's second element; with no match, the option's own string form is sent.
    val valueFromDesc = AIGenerateActivity.styleToneOptions.find { it.first == toneOfVoiceDesc }?.second ?: toneOfVoiceDesc.toString()
    val languageVal = "zh-cn"
    val tranLangVal = "zh-cn"
    val outputNumberInt = outputCount
    val callback = AIGenerateCallback(
        resetFun = resetFun,
        adapter = this,
        isReset = isReset,
        action = 5
    )
    val errorCallback = AIGenerateErrorCallback(action = 5, resetFun = resetFun)

    AigcController.submitWritingRequest(
        outputNumberInt,
        originalText,
        valueFromDesc,
        languageVal,
        tranLangVal,
        callback,
        errorCallback,
    )
}

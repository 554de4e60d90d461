/*
 * Reads the topic-sentence option and passes it to AigcController.generateCorrection. The call
 * uses the adapter's outputCount as the number of results, "zh-cn" as both source and translation
 * language, and callbacks tagged with action 6.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController

/**
 * Sends the topic sentence to [AigcController]; the index 6 selects the callbacks' handling.
 */
internal suspend fun AIGenerateAdapter.aiGenerateTopicCoroutine(resetFun: () -> Unit, isReset: Boolean) {
    val topic = getOptionValue(com.bumptech.glide.d_2.k(R.string.input_the_topic_sentence))
    val language = "zh-cn"
    // outputCount is read once here, so changing it while the request runs does not affect this
    // request.
    val output = outputCount
    val transLanguage = "zh-cn"

    val callback = AIGenerateCallback(
        resetFun = resetFun,
        adapter = this,
        isReset = isReset,
        action = 6
    )
    val errorCallback = AIGenerateErrorCallback(action = 6, resetFun = resetFun)
    AigcController.generateCorrection(
        text = topic,
        lang = language,
        generateNum = output,
        tranLang = transLanguage,
        callback2 = callback,
        errorCallback = errorCallback,
    )
}

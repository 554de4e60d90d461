/*
 * Reads the description and tone options plus the output count from the adapter, maps the tone to
 * a style and suspends on AigcController.polishText.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController

suspend fun AIGenerateAdapter.generateWithTone(reset: () -> Unit, isReset: Boolean) {
    val description = getOptionValue(com.bumptech.glide.d_2.k(R.string.description_of_notes))
    val choiceCount = outputCount
    val toneOfVoice = getOptionValue(com.bumptech.glide.d_2.k(R.string.tone_of_voice))
    // A tone with no matching entry in xhsToneOptions, or a matching entry with a null second
    // value, falls back to "professional".
    val styleOption = AIGenerateActivity.xhsToneOptions.firstOrNull { it.first == toneOfVoice }
    val style = (styleOption?.second as String?) ?: "professional"
    AigcController.polishText(choiceCount, description, "zh-cn", "zh-cn", style, AIGenerateCallback(reset, this, isReset, 7), AIGenerateErrorCallback(7, reset))
}

/*
 * Reads the enter-text option from the adapter and hands it to AigcController.getPolish with
 * success and error callbacks that share resetFun and action index 4.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController

/**
 * Sends the entered text to [AigcController]; the index 4 selects the callbacks' handling.
 */
internal suspend fun AIGenerateAdapter.aiGenerateEnterTextCoroutine(resetFun: () -> Unit, isReset: Boolean) {
    val text = getOptionValue(com.bumptech.glide.d_2.k(R.string.enter_text))
    val callback = AIGenerateCallback(
        resetFun = resetFun,
        adapter = this,
        isReset = isReset,
        action = 4
    )
    // Unlike the success callback, the error callback gets no adapter or isReset.
    val errorCallback = AIGenerateErrorCallback(action = 4, resetFun = resetFun)
    AigcController.getPolish(text, callback, errorCallback)
}

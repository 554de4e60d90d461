/*
 * Reads the title option from the adapter and sends it to AigcController.getGrammarCheck with
 * success and error callbacks built from the same resetFun and action index 3.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController

/**
 * Sends the title input to [AigcController]; the index 3 selects the callbacks' handling.
 */
internal suspend fun AIGenerateAdapter.aiGenerateTitleCoroutine(resetFun: () -> Unit, isReset: Boolean) {
    val title = getOptionValue(com.bumptech.glide.d_2.k(R.string.input_the_title))
    val callback = AIGenerateCallback(
        resetFun = resetFun,
        adapter = this,
        isReset = isReset,
        action = 3
    )
    val errorCallback = AIGenerateErrorCallback(action = 3, resetFun = resetFun)
    AigcController.getGrammarCheck(title, callback, errorCallback)
}

/*
 * Works like the proper-nouns submit, but calls AigcController.getExpansion and tags both
 * callbacks with 2 instead of 1.
 */
package com.mobile.shannon.pax.aigc

import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController

internal suspend fun AIGenerateAdapter.enterOriginalTextSubmitAlt(reset: () -> Unit, isReset: Boolean) {
    val query = getOptionValue(d_2.k(R.string.enter_the_original_text))
    AigcController.getExpansion(query, AIGenerateCallback(reset, this, isReset, 2), AIGenerateErrorCallback(2, reset))
}

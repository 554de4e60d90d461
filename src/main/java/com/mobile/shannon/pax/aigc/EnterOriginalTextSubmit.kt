/*
 * Reads the original-text option from the adapter and passes it to AigcController.getProperNouns.
 * The success and error callbacks are both tagged 1 and share the same reset lambda.
 */
package com.mobile.shannon.pax.aigc

import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController

internal suspend fun AIGenerateAdapter.enterOriginalTextSubmit(reset: () -> Unit, isReset: Boolean) {
    val query = getOptionValue(d_2.k(R.string.enter_the_original_text))
    AigcController.getProperNouns(
        query,
        AIGenerateCallback(reset, this, isReset, 1),
        AIGenerateErrorCallback(1, reset)
    )
}

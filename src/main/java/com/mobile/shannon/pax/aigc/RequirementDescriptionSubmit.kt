/*
 * Sends the requirement-description option to AigcController.getNumericTrans, tagging both
 * callbacks with 0, next to the proper-noun (1) and expansion (2) submits.
 */
package com.mobile.shannon.pax.aigc

import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController

internal suspend fun AIGenerateAdapter.requirementDescriptionSubmit(reset: () -> Unit, isReset: Boolean) {
    val query = getOptionValue(d_2.k(R.string.requirement_description))
    AigcController.getNumericTrans(query, AIGenerateCallback(reset, this, isReset, 0), AIGenerateErrorCallback(0, reset))
}

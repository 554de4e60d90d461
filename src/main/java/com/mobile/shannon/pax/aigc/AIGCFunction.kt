/*
 * Pairs a template and request type with the name, description and icon styling shown for it.
 */
package com.mobile.shannon.pax.aigc

import android.graphics.Color

data class AIGCFunction(
    val template: String,
    val requestType: String,
    val name: String,
    val desc: String,
    val iconRes: Int = -1,
    val iconBgColor: Int,
    val iconTextColor: Int = Color.WHITE,
    val iconText: String? = null
)

package com.mobile.shannon.pax.entity.algo

/**
 * A chat answer given whole: its text, whether it shows in red (a refusal), and whether a divider
 * hint (dividerText) follows it.
 */
data class AllergicInfo(
    val msg: String?,
    val showRed: Boolean,
    val showDivider: Boolean,
    val dividerText: String? = null
)

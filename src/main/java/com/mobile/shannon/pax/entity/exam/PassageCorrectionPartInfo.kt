package com.mobile.shannon.pax.entity.exam

/**
 * One sentence of a passage to correct. correctIndex is negative when it needs no correction;
 * corrections are the accepted fixes, userCorrection the user's own.
 */
data class PassageCorrectionPartInfo(
    var content: String?,
    var correctIndex: Int,
    val corrections: List<String>?,
    var userCorrection: String? = null
)

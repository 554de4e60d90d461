package com.mobile.shannon.pax.entity.pitayaservice

/**
 * A kind of expert review: its code, its Chinese and English names, and whether the order asks for
 * the language preference (USA or UK).
 */
data class ExpertReviewType(val type: String, val zhName: String, val enName: String, val hasLanguagePerf: Boolean)

package com.mobile.shannon.pax.entity.dictionary

/**
 * words is the whole custom word text, sent as one string.
 */
data class PatchSetCustomWordRequest(val words: String)

package com.mobile.shannon.pax.entity.exam

/**
 * No recite words request.
 */
data class NoReciteWordsRequest(val words: List<String>)

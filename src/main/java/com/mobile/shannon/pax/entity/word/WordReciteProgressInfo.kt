package com.mobile.shannon.pax.entity.word

/**
 * Where a word-recite session stopped, saved per word sheet.
 */
data class WordReciteProgressInfo(
    val progress: Int?,
    val rightCount: Int?,
    val wrongCount: Int?,
    val currentWordId: Int?,
    val words: String?
)

package com.mobile.shannon.pax.entity.word

/**
 * Where a word-recite session stopped, saved per word sheet.
 */
data class WordReciteProgressInfo(
    val progress: Int?,
    val rightCount: Int?,
    val wrongCount: Int?,
    val currentWordId: Int?,
    val words: String?,
    /** The group, sort and group size of the session, and the word it stopped at. */
    val group: Int? = null,
    val sort: Int? = null,
    val groupSize: Int? = null,
    val currentWord: String = ""
)

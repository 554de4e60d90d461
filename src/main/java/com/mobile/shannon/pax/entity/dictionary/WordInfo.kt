package com.mobile.shannon.pax.entity.dictionary

/**
 * The user's state of one word; the times are in seconds, and 0 means never.
 */
data class WordInfo(
    val word: String,
    var add_time: Long = 0L,
    var learn_time: Long = 0L,
    var mastered: Boolean = false
)

package com.mobile.shannon.pax.entity.dictionary

/**
 * A quiz item for query: example sentences and other words to choose among. answer is the right
 * choice when the word in the sentence differs from query.
 */
data class MixWordResult(
    val query: String,
    val words: List<String>?,
    val sentences: List<String>?,
    val answer: String?
)

package com.mobile.shannon.pax.entity.word

/**
 * A word book the user made; word_count may be missing.
 */
data class CustomWordBook(
    val id: Int?,
    val name: String?,
    val desc: String?,
    val word_count: Long?,
    val words: List<String>?
)

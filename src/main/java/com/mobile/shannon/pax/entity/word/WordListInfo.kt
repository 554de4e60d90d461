package com.mobile.shannon.pax.entity.word

/**
 * A word book as the word lists show it: type "default" for the built-in books, whose words are
 * read from assets/wordlist/<fileName>.txt, and "custom" for the user's own.
 */
data class WordListInfo(
    val id: Int,
    val title: String,
    val wordCount: Int,
    val type: String,
    val fileName: String,
    val desc: String
)

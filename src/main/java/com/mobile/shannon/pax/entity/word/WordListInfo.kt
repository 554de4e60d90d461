package com.mobile.shannon.pax.entity.word

import com.mobile.shannon.pax.R

/**
 * A word book as the word lists show it: type "default" for the built-in books, whose words are
 * read from assets/wordlist/<fileName>.txt, and "custom" for the user's own.
 */
data class WordListInfo(
    val id: Int,
    val title: String,
    var wordCount: Int,
    val type: String,
    val fileName: String,
    val desc: String
) {
    /** A custom book as the word book selection lists it: its shown name and description, its book name and description. */
    constructor(id: Int, showName: String, showDesc: String, name: String, desc: String, wordCount: Int, wordGroupCount: Int) :
        this(id, showName, wordCount, "custom", name, desc) {
        this.showDesc = showDesc
        this.wordGroupCount = wordGroupCount
    }

    var wordGroupCount = 0
    var showDesc = desc
    val showName get() = title
    val tag get() = type
    val coverResId get() = R.mipmap.ic_wordbook
    /** The book's own accent colour; none of the books sets one, so the pages use their default. */
    val domainColor: Int? get() = null
}

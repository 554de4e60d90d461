package com.mobile.shannon.pax.entity.word

/** A word book with its words, recited in groups of GROUP_SIZE words (the last group may be short). */
data class WordBook(val id: Int, val bookName: String, val bookDesc: String, val words: List<String>) {
    val wordGroupCount: Int
        get() = (words.size + GROUP_SIZE - 1) / GROUP_SIZE

    companion object {
        const val GROUP_SIZE = 20
    }
}

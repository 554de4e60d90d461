package com.mobile.shannon.pax.widget.getwordtextview

/** Keyword matching of the works search: a text matches when it holds every English word of the keyword, in any case. */
object WordMatcher {
    /** A word of a keyword. */
    class Word(val text: CharSequence)

    fun splitWords(keyword: String): List<Word> = CheckedChangeListener.splitWords(keyword).map { Word(it.content.orEmpty()) }

    fun matches(text: String?, keyword: String): Boolean {
        val words = splitWords(keyword)
        return text != null && words.isNotEmpty() && words.all { text.contains(it.text, ignoreCase = true) }
    }
}

package com.mobile.shannon.pax.widget.getwordtextview

/**
 * A stretch of text by its offsets: a sentence, phrase or word, or a marked range (type says
 * which, e.g. "READ_MARK"). index is the sentence's number in the book, -1 when not given.
 */
data class SentenceSegment(
    val start: Int,
    val end: Int,
    val content: String? = null,
    val type: String? = null,
    val index: Int = -1
) {
    fun start(): Int = start

    fun end(): Int = end

    fun index(): Int = index
}

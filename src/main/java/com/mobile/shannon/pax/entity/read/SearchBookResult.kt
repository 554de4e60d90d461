package com.mobile.shannon.pax.entity.read

/**
 * One match of a full-text search in a book: its offsets in the book, the text shown around it
 * and the words to highlight in that text.
 */
data class SearchBookResult(
    val start: Int,
    val end: Int,
    val showText: String?,
    val highlightString: List<String>?
)

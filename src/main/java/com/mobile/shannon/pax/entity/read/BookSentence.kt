package com.mobile.shannon.pax.entity.read

/**
 * One sentence of a book: the part it is in (partId = the part's pageNo), its place in that part
 * (innerIndex) and in the book (index), and its book offsets.
 */
data class BookSentence(val partId: Int, val innerIndex: Int, val index: Int, val start: Int, val end: Int) {
    fun contains(position: Int): Boolean = position in start..end
}

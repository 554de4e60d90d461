package com.mobile.shannon.pax.entity.read

/**
 * One laid-out page of a book: its type ("title_page" for the book's title page, "content_page"
 * for text) and the book offsets it starts and ends at.
 */
data class BookPage(val type: String?, val start: Int, val end: Int) {
    /** The offset lies on this page, its end included (a saved page end reopens this page). */
    fun contains(position: Int): Boolean = position in start..end

    /** The offset lies on this page, its end excluded (each offset on one page only). */
    fun isInRange(position: Int): Boolean = position >= start && position < end
}

package com.mobile.shannon.pax.entity.read

/**
 * One entry of a book's table of contents, up to three levels deep. start is where the chapter
 * begins in the book; isSelect marks the entry holding the reading position.
 */
data class BookCatalogue(
    val title: String?,
    val start: Int,
    val children: List<BookCatalogue>?
) {
    @Transient
    var isSelect: Boolean = false
}

package com.mobile.shannon.pax.entity.read

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One laid-out page of a book: its type ("title_page" for the book's title page, "content_page"
 * for text) and the book offsets it starts and ends at. Its view type in the pager is 0 for the
 * title page, 1 for text, -1 else; readMarkClauseInfo holds its marks once loaded.
 */
data class BookPage(val type: String?, val start: Int, val end: Int) : MultiItemEntity {
    var readMarkClauseInfo: ReadMarkClausesInfo? = null

    /** The page holds no text. */
    val isBlank: Boolean
        get() = end <= start

    override fun getItemType(): Int = when (type) {
        "title_page" -> 0
        "content_page" -> 1
        else -> -1
    }

    /** The offset lies on this page, its end included (a saved page end reopens this page). */
    fun contains(position: Int): Boolean = position in start..end

    /** The offset lies on this page, its end excluded (each offset on one page only). */
    fun isInRange(position: Int): Boolean = position >= start && position < end
}

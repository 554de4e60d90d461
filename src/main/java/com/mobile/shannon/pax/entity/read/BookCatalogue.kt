package com.mobile.shannon.pax.entity.read

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One entry of a book's table of contents, up to three levels deep. start and end bound the
 * chapter in the book; isSelect marks the entry holding the reading position. As a row of the
 * catalogue its type is its level, and its children are shown below it when expanded.
 */
data class BookCatalogue(
    val title: String?,
    val start: Int,
    val children: List<BookCatalogue>?,
    val end: Int = start
) : MultiItemEntity, IExpandable<MultiItemEntity> {
    @Transient
    var isSelect: Boolean = false

    @Transient
    private var expanded = false

    /** 0 for a top entry; set on the children when the catalogue is shown. */
    @Transient
    var depth = 0

    /** The book offset lies in this chapter. */
    fun contains(position: Int) = position in start..end

    override fun getItemType() = depth

    override fun isExpanded() = expanded

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun getSubItems(): List<MultiItemEntity>? = children

    override fun getLevel() = depth
}

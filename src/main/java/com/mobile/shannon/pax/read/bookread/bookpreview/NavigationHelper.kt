package com.mobile.shannon.pax.read.bookread.bookpreview

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One row of the book preview: its BookPreviewAdapter.ViewType and the data it shows, null until
 * loaded (a Map of texts for TITLE and BOOK_DATA, the introduction, the comments, the text).
 */
class NavigationHelper(val type: Int, var data: Any? = null) : MultiItemEntity {
    override fun getItemType(): Int = type
}

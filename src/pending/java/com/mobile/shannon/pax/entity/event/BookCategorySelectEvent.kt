package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.SearchBookFullTextResponse

/**
 * 文章（类别）选中事件
 */
data class BookCategorySelectEvent(val index: Int, val extras: SearchBookFullTextResponse.SearchBookFullTextResult? = null, val shouldHighlightExtras: Boolean = true)

/*
 * Wraps a book list as one feed entry; id() and title() always return empty strings.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.mobile.shannon.pax.entity.file.common.Book

data class DiscoverBookListItem(
    val data: List<Book>?
) : DiscoverItemMetadata {
    override fun id(): String = ""

    override fun title(): String = ""
}

/*
 * Quote list payload whose id and title are always empty strings.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.mobile.shannon.pax.entity.discover.Quote

data class DiscoverQuoteListItem(val data: List<Quote>?) : DiscoverItemMetadata {
    override fun id(): String = ""
    override fun title(): String = ""
}

package com.mobile.shannon.pax.discover.search

import com.mobile.shannon.pax.entity.file.common.PaxDoc

/** A search's hit: the document found. */
data class SearchResultItem(val doc: PaxDoc)

package com.mobile.shannon.pax.entity.discover

/** A row suggested while a search is typed: itemType 1 a translation of dataObj, 2 a content search of it, 4 the typed text itself. */
data class DiscoverSearchInputSuggestionItem(val itemType: Int, val dataObj: Any?)

/*
 * Pairs a list of search results with a list of types; either may be null.
 */
package com.mobile.shannon.pax.entity.discover

data class DiscoverSearchResponse(
    val results: List<DiscoverSearchResult>?,
    val types: List<DiscoverSearchType>?
)

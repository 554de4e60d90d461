/*
 * Pairs a nullable discover search type id with its display name.
 */
package com.mobile.shannon.pax.entity.discover

data class DiscoverSearchType(
    val id: String?,
    val showName: String?
)

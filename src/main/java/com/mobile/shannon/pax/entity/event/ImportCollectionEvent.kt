package com.mobile.shannon.pax.entity.event

/**
 * data class for import collection event.
 */
data class ImportCollectionEvent(val type: String)

/*
 * Event carrying a list position, which may be null.
 */
package com.mobile.shannon.pax.entity.event

data class CollectionUpdatedEvent(
    val position: Int?
)

/*
 * Event carrying a list position for an updated work; it may be null.
 */
package com.mobile.shannon.pax.entity.event

data class WorkUpdatedEvent(
    val position: Int?
)

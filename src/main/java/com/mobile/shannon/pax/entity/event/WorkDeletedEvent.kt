/*
 * Event carrying only a non-null list position for a deleted work.
 */
package com.mobile.shannon.pax.entity.event

data class WorkDeletedEvent(
    val position: Int
)

/*
 * Event carrying a list position and, optionally, the affected PaxDoc.
 */
package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.file.common.PaxDoc

data class CollectionDeletedEvent(
    val position: Int,
    var paxDoc: PaxDoc? = null
)

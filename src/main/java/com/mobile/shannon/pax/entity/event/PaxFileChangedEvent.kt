package com.mobile.shannon.pax.entity.event

/**
 * Posted after files changed: the action (ACTION_FILE_ADD, ACTION_FILE_MOVE, ...), the area
 * (BIZ_TYPE_WORK, BIZ_TYPE_COLLECTION, ...) and the ids of the files it touched.
 */
data class PaxFileChangedEvent(val action: String? = null, val bizType: String? = null, val ids: List<Long>? = null)

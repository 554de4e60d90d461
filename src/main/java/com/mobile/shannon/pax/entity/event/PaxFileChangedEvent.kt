package com.mobile.shannon.pax.entity.event

/**
 * Posted after files changed: the action (ACTION_FILE_ADD, ACTION_FILE_MOVE, ...), the area
 * (BIZ_TYPE_WORK, BIZ_TYPE_COLLECTION, ...), the ids of the files it touched, and the names of files added by name.
 */
data class PaxFileChangedEvent(val action: String? = null, val bizType: String? = null, val ids: List<Long>? = null, val keys: List<String>? = null)

package com.mobile.shannon.pax.entity.doc

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A document kept on the device, a row of pax_local_doc_table under localId; id is the server's
 * id (0 until synced), usn its sync number, and the *Dirty flags (0/1) mark unsynced changes.
 * Times are in seconds.
 */
@Entity(tableName = "pax_local_doc_table")
data class PaxLocalDoc(
    @PrimaryKey val localId: String,
    var id: Long = 0,
    val uid: String? = null,
    var parentId: Long = 0,
    var name: String? = null,
    val previewString: String? = null,
    val type: String? = null,
    var content: String? = null,
    var usn: Long = 0,
    val nameDirty: Int = 0,
    val contentDirty: Int = 0,
    val editing: Int = 0,
    var createTime: Long = System.currentTimeMillis() / 1000,
    var updateTime: Long = System.currentTimeMillis() / 1000,
    val metadata: String? = null
) {
    /** Not on the server yet: it is created there by the next sync. */
    val isNeedToBeSync: Boolean get() = id <= 0L

    /** Its name or text changed since the last sync. */
    val isDirty: Boolean get() = nameDirty > 0 || contentDirty > 0
}

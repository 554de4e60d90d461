package com.mobile.shannon.pax.entity.doc

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A document kept on the device, a row of pax_local_doc_table under localId; id is the server's
 * id (0 until synced), usn its sync number, and the *Dirty flags (0/1) mark unsynced changes.
 */
@Entity(tableName = "pax_local_doc_table")
data class PaxLocalDoc(
    @PrimaryKey val localId: String,
    val id: Long = 0,
    val uid: String? = null,
    val parentId: Long = 0,
    val name: String? = null,
    val previewString: String? = null,
    val type: String? = null,
    val content: String? = null,
    val usn: Long = 0,
    val nameDirty: Int = 0,
    val contentDirty: Int = 0,
    val editing: Int = 0,
    val createTime: Long = System.currentTimeMillis(),
    val updateTime: Long = System.currentTimeMillis(),
    val metadata: String? = null
)

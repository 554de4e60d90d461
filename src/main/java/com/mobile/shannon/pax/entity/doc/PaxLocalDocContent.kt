package com.mobile.shannon.pax.entity.doc

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The text of a local document, a row of pax_local_doc_content_table under the doc's localId;
 * histories (stored as JSON) are its earlier versions, whose entry type is not in the sources yet.
 */
@Entity(tableName = "pax_local_doc_content_table")
data class PaxLocalDocContent(
    @PrimaryKey val localId: String,
    val content: String?,
    val histories: List<Any>?
)

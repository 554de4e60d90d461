package com.mobile.shannon.pax.entity.doc

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The text of a local document, a row of pax_local_doc_content_table under the doc's localId;
 * histories (stored as JSON) are its earlier versions, oldest first.
 */
@Entity(tableName = "pax_local_doc_content_table")
data class PaxLocalDocContent(
    @PrimaryKey val localId: String,
    val content: String?,
    val histories: List<PaxLocalDocContentHistory>?
) {
    /** The histories with the present text added, when newContent replaces it with another. */
    fun addAndReturnHistory(newContent: String?): List<PaxLocalDocContentHistory>? {
        if (content.isNullOrBlank() || content == newContent) return histories
        return histories.orEmpty() + PaxLocalDocContentHistory(content, System.currentTimeMillis() / 1000)
    }
}

/** An earlier text of a local document and when it was replaced (seconds). */
data class PaxLocalDocContentHistory(val content: String?, val time: Long)

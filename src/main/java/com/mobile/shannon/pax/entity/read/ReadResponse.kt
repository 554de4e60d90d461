package com.mobile.shannon.pax.entity.read

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A text read from the server, kept in read_response_table under localId. parent is the folder
 * it is collected in, 0 when it is not collected; collectCount rises locally on a collect.
 */
@Entity(tableName = "read_response_table")
data class ReadResponse(
    @PrimaryKey val localId: String,
    val localName: String?,
    val shareUrl: String?,
    val nodes: List<ReadNode>?,
    val parent: Int?,
    val collectID: Int?,
    val enLabels: List<String>?,
    val likeCount: Long,
    val isLike: Boolean,
    val commentCount: Long,
    var collectCount: Long,
    val shareCount: Long
) {
    /**
     * One node of the text: a paragraph (content) or, for itemType 4, a picture at url.
     */
    class ReadNode(val itemType: Int = 0, val content: String? = null, val url: String? = null)
}

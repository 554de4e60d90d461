/*
 * Carries a comment notification's payload: the source it belongs to, the discover item with its
 * type, and the parent, reply and root comments.
 */
package com.mobile.shannon.pax.entity.notification

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import java.io.Serializable

/**
 * Only notifyType has a default. The custom parser leaves it null when reading and writes it under
 * the key "type".
 */
data class SystemNotificationCommentData(
    var notifyType: String? = null,

    @SerializedName("source_type")
    var sourceType: String?,

    @SerializedName("source_id")
    var sourceId: Int,

    @SerializedName("discover_type")
    var discoverType: String?,

    @SerializedName("discover")
    val discoverSource: PaxFileMetadata?,

    @SerializedName("parent")
    val parentComment: CommentEntity?,
    @SerializedName("reply")
    val replyComment: CommentEntity?,
    @SerializedName("root")
    val rootComment: CommentEntity?
) : Serializable

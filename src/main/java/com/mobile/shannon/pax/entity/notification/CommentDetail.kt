package com.mobile.shannon.pax.entity.notification

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.comment.CommentEntity
import java.io.Serializable

/**
 * One comment thread as a notice shows it: the comments around the reply and what was commented
 * on. Serializable, as it travels in an Intent extra.
 */
data class CommentDetail(
    val notifyType: String?,
    @SerializedName("source_type") val sourceType: String?,
    @SerializedName("source_id") val sourceId: String?,
    @SerializedName("discover_type") val discoverType: String?,
    @SerializedName("discover_id") val discoverId: String?,
    @SerializedName("image_url") val imageUrl: String?,
    val title: String?,
    @SerializedName("parent") val parentComment: CommentEntity?,
    @SerializedName("reply") val replyComment: CommentEntity?,
    @SerializedName("root") val rootComment: CommentEntity?
) : Serializable

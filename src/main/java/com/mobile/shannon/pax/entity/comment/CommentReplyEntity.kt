package com.mobile.shannon.pax.entity.comment

import com.google.gson.annotations.SerializedName

/**
 * A reply under a comment; parentComment is the comment it answers. createTime is in seconds.
 */
data class CommentReplyEntity(
    val id: Int,
    val content: String?,
    val uid: Long,
    val username: String?,
    @SerializedName("figure_url") val figureUrl: String?,
    @SerializedName("create_time") val createTime: Long,
    @SerializedName("like_count") var likeCount: Int,
    @SerializedName("reply_count") var replyCount: Int,
    @SerializedName("is_like") var isLike: Boolean,
    @SerializedName("parent") val parentComment: CommentEntity?
)

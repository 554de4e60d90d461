package com.mobile.shannon.pax.entity.comment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A comment. createTime is in seconds; likeCount, replyCount and isLike change locally on a tap,
 * before the server confirms. Serializable because notification data carries comments.
 */
data class CommentEntity(
    val id: Int,
    val uid: Long,
    val username: String?,
    @SerializedName("figure_url") val figureUrl: String?,
    val content: String?,
    @SerializedName("create_time") val createTime: Long,
    @SerializedName("like_count") var likeCount: Int,
    @SerializedName("reply_count") var replyCount: Int,
    @SerializedName("is_like") var isLike: Boolean,
    val cid: String?,
    @SerializedName("is_en_cid") val isEnCid: Boolean
) : Serializable

package com.mobile.shannon.pax.entity.read

/**
 * A reply to a read mark; it is itself a comment, addressed by commentId. createTime is in
 * seconds.
 */
data class ReadMarkReply(
    val replyId: Int,
    val commentId: Int,
    val content: String?,
    val uid: Long,
    val username: String?,
    val figureUrl: String?,
    val createTime: Long
)

package com.mobile.shannon.pax.entity.read

/**
 * A read mark with its replies. The counts and is_like change locally as the user acts on it.
 */
data class ReadMarkDetail(
    val id: Int,
    val comment_id: Int,
    val uid: Long,
    val type: String?,
    val reply_list: List<ReadMarkReply>?,
    var reply_count: Int,
    var like_count: Int,
    var is_like: Boolean
)

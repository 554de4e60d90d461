package com.mobile.shannon.pax.entity.read

/**
 * A read mark with its replies, what its author wrote and the passage it marks. The counts and is_like change locally as the user acts on it.
 */
data class ReadMarkDetail(
    val id: Int,
    val comment_id: Int,
    val uid: Long,
    val type: String?,
    val reply_list: List<ReadMarkReply>?,
    var reply_count: Int,
    var like_count: Int,
    var is_like: Boolean,
    val mark_content: String? = null,
    val origin_content: String? = null,
    val username: String? = null,
    /** What the marked passage is in (its discover type and id), or null. */
    val discover: ReadMarkDiscover? = null
)

data class ReadMarkDiscover(val type: String?, val id: String?)

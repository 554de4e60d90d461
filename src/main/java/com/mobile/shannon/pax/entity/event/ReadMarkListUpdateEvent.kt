package com.mobile.shannon.pax.entity.event

/**
 * A read mark was created, changed or deleted (type: "create", ...): its kind and id, and what a
 * change left of its like and reply counts (null: not changed), the reply a "delete_reply" removed,
 * a "modify"'s new content and whether the mark was made public.
 */
data class ReadMarkListUpdateEvent @JvmOverloads constructor(
    val type: String, val readMarkType: String? = null, val readMarkId: Int? = null,
    val isLike: Boolean? = null, val likeCount: Int? = null, val replyCount: Int? = null,
    val replyId: Int? = null, val content: String? = null, val isPublic: Boolean? = null
)

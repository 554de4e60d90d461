package com.mobile.shannon.pax.entity.read

/**
 * A reply to a read mark; it is itself a comment, addressed by commentId (in the user's answers,
 * replyId, and commentId is the mark's). createTime is in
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
) : QALike {
    // As a row of My Q&A's answers: the reply in the thread of mark commentId.
    override fun getItemType() = 1
    override fun readMarkId() = commentId
    override fun replyId(): Int? = replyId
    override fun uid() = uid
    override fun figureUrl() = figureUrl
    override fun markContent() = content
    override fun originContent(): String? = null
    override fun originTitle(): String? = null
    override fun replyCount(): Int? = null
    override fun replyList(): List<ReadMarkReply>? = null
}

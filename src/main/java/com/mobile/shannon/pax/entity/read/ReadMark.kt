package com.mobile.shannon.pax.entity.read

import com.google.gson.annotations.SerializedName

/**
 * A thought, question, highlight or bookmark a user left in a text. type "header" marks the
 * list's header row. The counts and isLike change locally as the user acts on the mark.
 */
data class ReadMark(
    val type: String,
    val markId: Int = 0,
    val commentId: Int = 0,
    val uid: Long = 0,
    val username: String? = null,
    val figureUrl: String? = null,
    val markContent: String? = null,
    val originContent: String? = null,
    val chapterText: String? = null,
    var title: String? = null,
    val read_desc: String? = null,
    val cover_url: String? = null,
    var readId: String? = null,
    var readType: String? = null,
    val isOpen: Boolean? = null,
    val createTime: Long = 0,
    var isLike: Boolean = false,
    var likeCount: Int = 0,
    var replyCount: Int = 0,
    val replyList: List<ReadMarkReply> = emptyList(),
    /** Where the mark starts in a book's text, -1 when not set. */
    @SerializedName("start") val startIndex: Int = -1,
    /** The paragraph of an article the mark is on, -1 when not set. */
    @SerializedName("position") val listPosition: Int = -1
) : QALike {
    override fun getItemType() = if (type == "header") 0 else 1
    override fun readMarkId() = markId
    override fun replyId(): Int? = null
    override fun uid() = uid
    override fun figureUrl() = figureUrl
    override fun markContent() = markContent
    override fun originContent() = originContent
    override fun originTitle() = title
    override fun replyCount() = replyCount
    override fun replyList() = replyList
}

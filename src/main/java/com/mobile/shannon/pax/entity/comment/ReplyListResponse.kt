package com.mobile.shannon.pax.entity.comment

import com.google.gson.annotations.SerializedName

/**
 * One page of replies; commentCount is the total number of replies to the comment.
 */
data class ReplyListResponse(
    @SerializedName("comment_count") val commentCount: Int,
    @SerializedName("comment_reply_list") val commentReplyList: List<CommentReplyEntity>
) {
    /** Hands the page's replies on (a page that came never shows an error, whatever showError asks). */
    fun handleResult(showError: Boolean, onReplies: (List<CommentReplyEntity>?) -> Unit) = onReplies(commentReplyList)
}

/*
 * Sends text as a reply to the mark's comment through CommentController.sendReply, with a
 * ThoughtReplyHandler that holds the mark, adapter and view holder.
 */
package com.mobile.shannon.pax.user.userpage

import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMark

suspend fun replyCommentCoroutine(mark: ReadMark, text: String, adapter: UserThoughtsAdapter, holder: BaseViewHolder) {
    val commentId = mark.commentId
    val callback = ThoughtReplyHandler(mark, adapter, holder)

    CommentController.sendReply(commentId, text, callback)
}

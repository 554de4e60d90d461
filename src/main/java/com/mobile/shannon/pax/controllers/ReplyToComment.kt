/*
 * Deferred call that posts a reply to the comment with the given id.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.comment.ReplyCommentRequest

fun ReplyToComment(commentId: Int, reply: String) = suspend {
    CommentController.commentApi.replyToComment(
        ReplyCommentRequest(commentId, reply)

    )
}

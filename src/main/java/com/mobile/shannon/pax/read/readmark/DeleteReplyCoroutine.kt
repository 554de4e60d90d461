/*
 * Asks CommentController to delete this reply by its commentId, handing the outcome to
 * ReplyItemCallback with kind 1.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMarkReply

suspend fun ReadMarkReply.deleteReplyCoroutine(adapter: OpenThoughtReplyAdapter) {
    CommentController.deleteComment(
        commentId,
        ReplyItemCallback(adapter, this, 1)
    )
}

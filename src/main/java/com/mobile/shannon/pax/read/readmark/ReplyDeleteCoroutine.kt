/*
 * Asks CommentController.deleteComment to act on the reply's comment id, with a
 * DeleteReplyCallback in mode 1 holding the adapter and the reply.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMarkReply

internal suspend fun replyDeleteCoroutine(item: ReadMarkReply, adapter: ReadMarkDetailAdapter) {
    CommentController.deleteComment(
        item.commentId,
        DeleteReplyCallback(adapter, item, 1)
    )
}

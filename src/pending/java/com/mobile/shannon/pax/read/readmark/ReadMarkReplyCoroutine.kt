/*
 * Fetches the comment behind a reply by its comment id and passes the result to
 * ReadMarkReplyCallback in mode 1.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMarkReply

internal suspend fun readMarkReplyCoroutine(item: ReadMarkReply) {
    CommentController.fetchComment(
        commentId = item.commentId,
        callback = ReadMarkReplyCallback(item, 1)
    )
}

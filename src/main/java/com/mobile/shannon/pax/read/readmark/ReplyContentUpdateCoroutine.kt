/*
 * Sends the new text to CommentController.replyComment under the reply's comment id. CallbackTask
 * mode 19 gets the adapter, the text and the reply to handle the result.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import tasks.CallbackTask

internal suspend fun replyContentUpdateCoroutine(item: ReadMarkReply, content: String, adapter: ReadMarkDetailAdapter) {
    CommentController.replyComment(
        commentId = item.commentId,
        content = content,
        callback = CallbackTask(adapter, content, item, 19)
    )
}

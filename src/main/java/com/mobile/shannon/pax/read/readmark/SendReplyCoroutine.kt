/*
 * Sends content as a reply under this reply's commentId; ThoughtReplyCallback2 kind 0 receives the
 * result.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMarkReply

suspend fun ReadMarkReply.sendReplyCoroutine(content: String, adapter: OpenThoughtReplyAdapter) {
    CommentController.sendReply(commentId, content, ThoughtReplyCallback2(adapter, 0))
}

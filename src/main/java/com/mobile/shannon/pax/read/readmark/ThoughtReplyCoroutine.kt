/*
 * Posts text as a reply to the mark's comment id through CommentController.sendReply. The
 * ThoughtReplyCallback in mode 1 takes the result and, on a PaxBaseActivity, starts
 * readMarkDeleteCoroutine.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlin.jvm.internal.Ref

internal suspend fun thoughtReplyCoroutine(
    item: ReadMark,
    text: String,
    adapter: OpenThoughtListAdapter,
    replyListAdapterRef: Ref.ObjectRef<*>,
) {
    CommentController.sendReply(
        commentId = item.commentId,
        content = text,
        callback = ThoughtReplyCallback(adapter, item, replyListAdapterRef, 1)
    )
}

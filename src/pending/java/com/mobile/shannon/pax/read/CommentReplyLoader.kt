/*
 * Loads replies to a comment from the given cursor and delivers them to a DeepseekMessageHandler
 * along with the page and adapter refs.
 */
package com.mobile.shannon.pax.read

import com.mobile.shannon.pax.chat.deepseek.DeepseekMessageHandler
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity
import kotlin.jvm.internal.Ref

suspend fun loadAllCommentReplies(comment: CommentEntity, cursor: String?, mPageNo: Ref.IntRef, mReplyAdapter: Ref.ObjectRef<*>, queryReply: () -> Unit) {
    // The refs are shared objects, so any change the handler makes to the page number or the
    // adapter is visible to the caller.
    CommentController.loadReplies(comment.id, cursor, DeepseekMessageHandler(comment, mPageNo, mReplyAdapter, queryReply, 12))
}

/*
 * Fetches a comment's reply count and passes it to a handler that holds the reply adapter, the
 * count layout and the count text view.
 */
package com.mobile.shannon.pax.read

import android.view.ViewGroup
import android.widget.TextView
import com.mobile.shannon.pax.chat.deepseek.DeepseekMessageHandler
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity
import kotlin.jvm.internal.Ref

suspend fun fetchAndAppendReplyCount(mPageNo: Ref.IntRef, comment: CommentEntity, mReplyAdapter: Ref.ObjectRef<*>, mReplyCountLayout: ViewGroup, mReplyCountTv: TextView) {
    // The page number is read now and sent by value, while the Ref itself also goes to the handler
    // so it sees later updates.
    CommentController.loadReplyCount(mPageNo.element, comment.id, DeepseekMessageHandler(mReplyAdapter, mPageNo, mReplyCountLayout, mReplyCountTv, 13))
}

/*
 * Deletes the reply of the adapter entry at position i through CommentController. On response,
 * QAReplyCallback kind 0 shows a toast, reloads the fragment's list and posts a delete_reply
 * event.
 */
package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.QALike
import kotlinx.coroutines.CoroutineScope

class ReplyLoadCoroutine(
    private val thisApply: QAListAdapter,
    private val i: Int,
    private val fragment: QAFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val replyId = (thisApply.data[i] as QALike).replyId()
        val markId = (thisApply.data[i] as QALike).readMarkId()
        // A null, zero or negative reply id sends no request, so no callback, toast or event
        // follows.
        if (replyId != null && replyId > 0) {
            CommentController.deleteReply(
                replyId,
                QAReplyCallback(
                    fragment,
                    markId,
                    replyId
                )
            )
        }
    }
}

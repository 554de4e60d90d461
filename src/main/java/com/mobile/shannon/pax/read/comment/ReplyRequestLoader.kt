/*
 * Acts as a coroutine body that loads the replies to one reply through
 * CommentController.loadReplies and appends them to the end of the sub-list adapter's rows.
 */
package com.mobile.shannon.pax.read.comment

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ReplyRequestLoader(private val item: CommentReplyEntity, private val adapter: ReadCommentSubListAdapter, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommentController.loadReplies(item.id) {
            // addData appends to the rows already there, unlike ReadMarkLoader, which clears
            // first. A null list throws at the !!.
            handleResult(false) { newComments ->
                adapter.addData(newComments!!)
            }
        }
    }
}

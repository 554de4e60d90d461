package com.mobile.shannon.pax.read.comment

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The reply delete confirmed (ReadResponseHandler's case 11): comment/delete, then the reply leaves the list. */
class ReplyRequestLoader(private val item: CommentReplyEntity, private val adapter: ReadCommentSubListAdapter, @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommentController.deleteReply(item.id) {
            with(adapter) {
                remove(data.indexOf(item))
                onLikeClick?.invoke()
                onDeleteClick?.invoke()
            }
        }
    }
}

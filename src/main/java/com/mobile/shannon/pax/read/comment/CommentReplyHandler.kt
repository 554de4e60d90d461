/*
 * Changes the reply entity in place, redraws only the holder's row, and only then suspends on
 * CommentController.syncComment, so the row changes before the server call returns.
 */
package com.mobile.shannon.pax.read.comment

import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import kotlinx.coroutines.CoroutineScope

/** CollectionActionHandler case 7: a reply's like flips on its row at once, then on the server. */
class CommentReplyHandler(
    private val reply: CommentReplyEntity,
    private val adapter: CommentDetailAdapter,
    private val holder: BaseViewHolder,
    completion: Any?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        reply.isLike = !reply.isLike
        // Reads the already flipped flag: liking adds 1, unliking takes 1 away.
        reply.likeCount += if (reply.isLike) 1 else -1
        adapter.notifyItemChanged(holder.adapterPosition)
        CommentController.syncComment(reply.id)
    }
}

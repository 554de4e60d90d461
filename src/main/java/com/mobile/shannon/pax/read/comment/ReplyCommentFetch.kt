/*
 * Wraps one suspending call that syncs the reply comment it was built with, using its id, through
 * CommentController.
 */
package com.mobile.shannon.pax.read.comment

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity

class ReplyCommentFetch(private val replyComment: CommentEntity) {
    suspend operator fun invoke() {
        CommentController.syncComment(replyComment.id)
    }
}

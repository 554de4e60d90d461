/*
 * Wraps one suspending call that syncs the root comment it was built with, using its id, through
 * CommentController.
 */
package com.mobile.shannon.pax.read.comment

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity

class RootCommentRequest(private val rootComment: CommentEntity) {
    suspend operator fun invoke() {
        CommentController.syncComment(rootComment.id)
    }
}

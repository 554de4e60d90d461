/*
 * Wraps one suspending call that syncs the given comment by its id through CommentController.
 */
package com.mobile.shannon.pax.read.comment

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity

class CommentItemRequest(private val item: CommentEntity) {
    suspend operator fun invoke() {
        CommentController.syncComment(item.id)
    }
}

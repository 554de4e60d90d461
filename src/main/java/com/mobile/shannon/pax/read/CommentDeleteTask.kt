/*
 * Sends a delete request for the given comment, using the comment's id as the only key.
 */
package com.mobile.shannon.pax.read

import com.mobile.shannon.pax.collection.ClickListener
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity
import kotlin.jvm.internal.Ref

suspend fun initializeDeleteTask(comment: CommentEntity, mDialog: Ref.ObjectRef<*>) {
    // The Ref holder is passed rather than its current value, so the listener reads whatever
    // dialog the ref holds when it runs.
    CommentController.deleteComment(comment.id, ClickListener(mDialog, 12))
}

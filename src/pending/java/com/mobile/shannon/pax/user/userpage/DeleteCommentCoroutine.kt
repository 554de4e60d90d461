/*
 * Deletes the comment attached to a read mark through CommentController.deleteComment, passing a
 * MarkCallback built from the mark.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.dictionary.sentence.MarkCallback
import com.mobile.shannon.pax.entity.read.ReadMark

suspend fun deleteCommentCoroutine(item: ReadMark) {
    val commentId = item.commentId
    val callback = MarkCallback(item, 5)
    CommentController.deleteComment(commentId, callback)
}

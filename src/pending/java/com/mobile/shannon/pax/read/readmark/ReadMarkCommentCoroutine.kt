/*
 * Fetches the comment behind a mark by its comment id and passes the result to MarkCallback in
 * mode 4.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.dictionary.sentence.MarkCallback
import com.mobile.shannon.pax.entity.read.ReadMark

internal suspend fun readMarkCommentCoroutine(item: ReadMark) {
    CommentController.fetchComment(item.commentId, MarkCallback(item, 4))
}

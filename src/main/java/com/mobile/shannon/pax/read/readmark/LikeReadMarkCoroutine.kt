/*
 * Syncs the mark's comment through CommentController.syncComment(comment_id). Only on a
 * SuccessResult is its data handed to a type-1 ReadMarkDetailCallback, which posts a "like" update
 * event.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.ReadMarkDetail

internal class LikeReadMarkCoroutine(private val detail: ReadMarkDetail, private val activity: ReadMarkDetailActivity) {

  suspend operator fun invoke() {
    val commentId = detail.comment_id
    val cb = ReadMarkDetailCallback(activity, 1)

    val result = CommentController.syncComment(commentId)
    if (result is SuccessResult) cb(result.data)
  }

}

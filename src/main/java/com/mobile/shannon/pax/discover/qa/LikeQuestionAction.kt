package com.mobile.shannon.pax.discover.qa

import android.widget.TextView
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.QALike
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * Flips the user's like on the question (its comment, PUT comment/like) and closes the loading
 * dialog QAListAdapter.likeQuestion showed; once the server took it, the row shows the new state.
 */
suspend fun requestLikeQuestion(readMark: QALike, adapter: QAListAdapter, countTv: TextView) {
    val mark = readMark as ReadMark
    val result = CommentController.syncComment(mark.commentId)
    DialogHelper.dismissLoading()
    if (result is SuccessResult) {
        mark.isLike = !mark.isLike
        mark.likeCount += if (mark.isLike) 1 else -1
        adapter.notifyItemChanged(adapter.data.indexOf(readMark))
    }
}

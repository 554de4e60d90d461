package com.mobile.shannon.pax.read.comment

import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity

class ReplyRequestLoader(private val item: CommentReplyEntity, private val adapter: ReadCommentSubListAdapter) {
    suspend operator fun invoke() {
        // Appends the loaded replies to the adapter. A null result throws at the !!.
        CommentController.loadReplies(item.id) {
            handleResult(false) { newComments ->
                adapter.addData(newComments!!)
            }
        }
    }
}

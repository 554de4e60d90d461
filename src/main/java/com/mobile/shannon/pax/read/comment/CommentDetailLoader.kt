/*
 * Loads the activity's current page of replies for its root comment and passes the response to
 * activity.onReplies.
 */
package com.mobile.shannon.pax.read.comment

import com.mobile.shannon.pax.controllers.CommentController

class CommentDetailLoader(private val activity: CommentDetailActivity) {
    suspend operator fun invoke() {
        // This throws if the activity's comment detail or its root comment is still null when it
        // runs.
        CommentController.loadCommentPage(activity.pageIndex, activity.getCommentDetail()!!.rootComment!!.id) { response ->
            activity.onReplies(response)
        }
    }
}

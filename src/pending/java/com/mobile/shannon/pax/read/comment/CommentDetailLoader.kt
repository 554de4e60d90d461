package com.mobile.shannon.pax.read.comment

import com.mobile.shannon.pax.controllers.CommentController

class CommentDetailLoader(private val activity: CommentDetailActivity) {
    suspend operator fun invoke() {
        // The activity's comment detail and its root comment must already be loaded, or the !!
        // throws.
        CommentController.loadCommentPage(activity.pageIndex, activity.getCommentDetail()!!.rootComment!!.id) {
            handleResult(true) { newComments ->
                activity.refreshLayout.finishRefresh()
                activity.refreshLayout.finishLoadMore()
                // Stops further load-more once the activity reports no more pages.
                if (!activity.hasMore) {
                    activity.refreshLayout.setNoMoreData(true)
                }
                activity.adapter.addData(newComments!!)
            }
        }
    }
}

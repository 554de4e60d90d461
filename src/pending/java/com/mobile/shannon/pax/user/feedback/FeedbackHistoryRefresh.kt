package com.mobile.shannon.pax.user.feedback

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.read.comment.ResultCallback

class FeedbackHistoryRefresh(private val activity: FeedBackHistoryActivity) {

    suspend fun refresh() {
        // Must run in a coroutine. The result reaches the activity through ResultCallback.
        UserSession.submitComment(ResultCallback(24, activity))
    }
}

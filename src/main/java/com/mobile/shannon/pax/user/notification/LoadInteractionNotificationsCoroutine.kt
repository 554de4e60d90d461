/*
 * Requests one page of interaction notifications for the activity's user and passes each result to
 * a ResultCallback bound to the activity.
 */
package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.read.comment.ResultCallback

class LoadInteractionNotificationsCoroutine(private val activity: InteractionNotificationActivity) {
    suspend fun invoke() {
        // The offset is curPage * 10 and the page size is 10, so curPage 2 asks for items starting
        // at 20.
        UserSession.fetchPagedItems(activity.userId, activity.curPage * 10, 10) { ResultCallback(27, activity).invoke(it) }
    }
}

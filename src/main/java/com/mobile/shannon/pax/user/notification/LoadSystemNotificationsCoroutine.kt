/*
 * Requests one page of notifications under the "system" key and hands the result to
 * NotificationUiUpdater in mode 1.
 */
package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.controllers.UserSession

class LoadSystemNotificationsCoroutine(private val activity: SystemNotificationActivity) {
    suspend fun invoke() {
        // The offset is page * 10, so page 3 starts at item 30.
        UserSession.fetchPagedItems("system", activity.page * 10, 10, NotificationUiUpdater(activity, 1))
    }
}

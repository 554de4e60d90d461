/*
 * Looks up the notification at a position in the interaction list adapter. It passes that
 * notification's id to UserSession.syncStudyTime, with a NotificationRemoveCallback built for the
 * same adapter and position in mode 1.
 */
package com.mobile.shannon.pax.user.notification

import android.util.Log
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.study.word.wordrecite.NotificationRemoveCallback

class RemoveNotificationCoroutine(private val adapter: InteractionNotificationListAdapter, private val position: Int) {
    suspend fun invoke() {
        try {
            // An out-of-range position or a row that is not a SystemNotification throws here and
            // is only logged, so no request is made.
            UserSession.syncStudyTime((adapter.getData()[position] as SystemNotification).id, NotificationRemoveCallback(adapter, position, 1))
        } catch (error: Throwable) {
            Log.e("pitaya", "removeNotification error.")
        }
    }
}

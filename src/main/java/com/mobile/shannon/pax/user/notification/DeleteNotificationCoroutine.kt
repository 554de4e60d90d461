package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.SystemNotification

/** A tapped notice is read: drawn read at once and marked on the server (notice/readv2). */
class DeleteNotificationCoroutine(private val notification: SystemNotification, private val adapter: SystemNotificationListAdapter, private val position: Int) {
    suspend fun invoke() {
        if (notification.read) return
        notification.read = true
        adapter.notifyItemChanged(position)
        UserSession.handleApiCall(false) { UserSession.api.markNoticeRead(notification.id) }
    }
}

package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.study.word.wordrecite.NotificationRemoveCallback

/** NotificationItemClickHandler's mode 0, a row's delete button: the notice at position is removed (notice/remove), then its row. */
class SystemNotificationItemCoroutine(private val adapter: SystemNotificationListAdapter, private val position: Int) {
    suspend fun invoke() {
        UserSession.syncStudyTime(adapter.data[position].id, NotificationRemoveCallback(adapter, position, 0))
    }
}

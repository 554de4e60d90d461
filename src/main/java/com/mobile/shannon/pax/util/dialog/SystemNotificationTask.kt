package com.mobile.shannon.pax.util.dialog

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.notification.SystemNotification
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A notice opened from its dialog is read: marked here and on the server (notice/readv2), as a coroutine block. */
@Suppress("UNUSED_PARAMETER")
fun SystemNotificationTask(notification: SystemNotification, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    notification.read = true
    UserSession.handleApiCall(false) { UserSession.api.markNoticeRead(notification.id) }
}

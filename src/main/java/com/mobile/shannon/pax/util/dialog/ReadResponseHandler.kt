package com.mobile.shannon.pax.util.dialog

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.SystemNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The block DialogActionClickListener's mode 0 launches: the notice of the closed dialog is marked read on the server. */
class ReadResponseHandler(private val notification: SystemNotification, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        scope.launch { UserSession.handleApiCall(false) { UserSession.api.markNoticeRead(notification.id) } }
        return Unit
    }
}

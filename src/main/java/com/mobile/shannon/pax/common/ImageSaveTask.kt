package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.ShareTaskReportSuccessEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation

internal suspend fun imageSaveTask(extras: Map<String, String>) {
    // Logged under "share"; the same extras go to the call and the success event (CaseDispatcher's
    // case 2, moved here).
    UserSession.recordWordLookup("share", extras) { EventBus.getDefault().post(ShareTaskReportSuccessEvent(extras)) }
}

/** The share report launched by the share buttons, with what was shared (discover_type, discover_id). */
class ImageSaveTask(val extras: Map<String, String>?, completion: Continuation<Unit>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        imageSaveTask(extras ?: emptyMap())
    }
}

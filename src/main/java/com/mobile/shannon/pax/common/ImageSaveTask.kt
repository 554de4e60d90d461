package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.user.ReportDailyTaskRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun imageSaveTask(extras: Map<String, String>) {
    // Logged under "share" (UserSession.recordWordLookup's report, daily_task/complete).
    UserSession.handleApiCall(false) { UserSession.api.completeDailyTask(ReportDailyTaskRequest("share", extras)) }
}

/** The share report launched by the share buttons, with what was shared (discover_type, discover_id). */
class ImageSaveTask(val extras: Map<String, String>?, completion: Continuation<Unit>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        imageSaveTask(extras ?: emptyMap())
    }
}

package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.controllers.UserSession

/**
 * Tells the server that the user shared something (GET daily_task/share), which counts for the
 * day's share task. Errors are not shown: sharing goes on either way.
 */
object ShareEventReporter : PaxRequestHelper() {

    suspend fun report(clickMarkCenter: Map<String, Any>?) = handleApiCall(false) { UserSession.api.getDailyTaskShare() }
}

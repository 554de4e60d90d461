/*
 * Reports a study duration under the action name passed in as type.
 */
package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun studyDurationEvent(duration: Long, type: String) {
    val durationParam = hashMapOf("duration" to duration.toString())
    UserSession.request(type, durationParam)
}

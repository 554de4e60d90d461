/*
 * Reports reading time as "read", sending the duration as a decimal string.
 */
package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun readDurationRequest(duration: Long) {
    val durationParam = hashMapOf("duration" to duration.toString())
    UserSession.request("read", durationParam)
}

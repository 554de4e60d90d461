/*
 * Reports writing time as "write", sending the duration as a decimal string.
 */
package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun writeDurationRequest(duration: Long) {
    val wordParam = hashMapOf("duration" to duration.toString())
    UserSession.request("write", wordParam)
}

/*
 * Fetches register days from UserSession, and callback id 5 falls to the branch that sets the
 * reading-days hint.
 */
package com.mobile.shannon.pax.share

import com.mobile.shannon.pax.controllers.UserSession

class BookShareCardRegisterDaysCoroutine(private val thisInstance: BookShareCardActivity) {
    suspend fun execute() {
        UserSession.fetchRegisterDays(BookShareCardCallback(thisInstance, 5))
    }
}

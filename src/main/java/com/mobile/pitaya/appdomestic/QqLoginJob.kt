/*
 * Logs in with a QQ authorization by passing its openID and access token to
 * UserSession.loginWithPassword, with LoginCallback keys 2 and 3 and AppServiceProvider(6).
 */
package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.QQAuthSuccessEvent

suspend fun runQqLogin(authEvent: QQAuthSuccessEvent, activity: LoginActivityDomestic) {
    UserSession.loginWithPassword(
        authEvent.openID,
        authEvent.accessToken,
        LoginCallback(activity, 2),
        LoginCallback(activity, 3),
        AppServiceProvider(6)
    )
}

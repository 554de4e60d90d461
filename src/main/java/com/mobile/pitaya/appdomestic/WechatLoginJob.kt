/*
 * Logs in with a WeChat authorization by passing only its code to UserSession.loginWithThirdParty,
 * with LoginCallback keys 4 and 5 and AppServiceProvider(7).
 */
package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.WechatAuthSuccessEvent

suspend fun runWechatLogin(authEvent: WechatAuthSuccessEvent, activity: LoginActivityDomestic) {
    UserSession.loginWithThirdParty(
        authEvent.code,
        LoginCallback(activity, 4),
        LoginCallback(activity, 5),
        AppServiceProvider(7)
    )
}

/*
 * Logs in with the Huawei auth code from a success event, handing UserSession two LoginCallback
 * instances for the login activity, told apart by 0 and 1.
 */
package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.HuaweiAuthSuccessEvent

internal class HuaweiAuthCoroutine(private val event: HuaweiAuthSuccessEvent, private val domestic: LoginActivityDomestic) {
    suspend fun run() {
        UserSession.loginByAuthCode(event.code, LoginCallback(domestic, 0), LoginCallback(domestic, 1), AppServiceProvider(5))
    }
}

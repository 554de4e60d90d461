/*
 * Reports an announcement OK click by passing its id and "ok" to UserSession.requestSmsCode.
 */
package com.mobile.shannon.pax.user

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.notification.ActInfo

suspend fun reportOkAction(actInfo: ActInfo) {
    // ok
    UserSession.requestSmsCode(actInfo.id, "ok")
}

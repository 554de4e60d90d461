/*
 * Reports an announcement close by passing its id and "close" to UserSession.requestSmsCode.
 */
package com.mobile.shannon.pax.user

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.notification.ActInfo

suspend fun reportCloseAction(actInfo: ActInfo) {
    // 公告事件上报 close
    UserSession.requestSmsCode(actInfo.id, "close")
}

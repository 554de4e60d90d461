/*
 * Reports an announcement exposure by passing its id and "expose" to UserSession.requestSmsCode.
 */
package com.mobile.shannon.pax.user

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.notification.ActInfo

suspend fun reportExposeAction(actInfo: ActInfo) {
    // 公告事件上报 expose
    UserSession.requestSmsCode(actInfo.id, "expose")
}

/*
 * Asks UserSession to check for new notifications and does nothing else.
 */
package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.UserSession

suspend fun preloadHotBooksTask() {
    UserSession.checkNewNotification()
}

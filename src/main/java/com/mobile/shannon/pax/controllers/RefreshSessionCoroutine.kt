/*
 * Asks UserSession to check for new notifications; the function returns nothing.
 */
package com.mobile.shannon.pax.controllers

internal suspend fun refreshSessionCoroutine() {
    UserSession.checkNewNotification()
}

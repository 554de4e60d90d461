/*
 * Returns the raw result of UserSession.api.checkNewNotification, visible only inside this module.
 */
package com.mobile.shannon.pax.controllers

internal suspend fun loadCurrentUser(): Any? =
    UserSession.api.checkNewNotification()

/*
 * Suspend wrapper that only saves false through UserController.saveBooleanSetting.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.mobile.shannon.pax.controllers.UserSession as UserController

suspend fun paperCheckFetchCoroutine() {
    UserController.saveBooleanSetting(false)
}

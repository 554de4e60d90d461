/*
 * Works like paperCheckFetchCoroutine, but saves true through UserController.saveBooleanSetting.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.mobile.shannon.pax.controllers.UserSession as UserController

suspend fun paperCheckFetchWithFlagCoroutine() {
    UserController.saveBooleanSetting(true)
}

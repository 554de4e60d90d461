/*
 * Returns a scope-bound suspend block that refreshes the user state through UserSession.
 */
package com.mobile.shannon.pax.controllers

import kotlinx.coroutines.CoroutineScope

fun refreshStateCoroutine(): suspend CoroutineScope.() -> Unit = {
    UserSession.refreshUserState()
}

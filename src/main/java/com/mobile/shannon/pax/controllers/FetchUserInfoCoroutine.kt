/*
 * Wraps the user API's getUserInfo call, which takes no arguments, in a suspend lambda.
 */
package com.mobile.shannon.pax.controllers

fun fetchUserInfoCoroutine() = suspend {
    UserSession.api.getUserInfo()
}

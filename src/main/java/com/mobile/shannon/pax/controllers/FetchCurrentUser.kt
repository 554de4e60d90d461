/*
 * Returns a suspend lambda that, when run, calls signIn on UserSession.api.
 */
package com.mobile.shannon.pax.controllers

fun FetchCurrentUser() = suspend {
    UserSession.api.signIn()
}

/*
 * Deferred call that sends the given username to setUsername.
 */
package com.mobile.shannon.pax.controllers

fun FetchUserByName(username: String) = suspend {
    UserSession.api.setUsername(username)
}

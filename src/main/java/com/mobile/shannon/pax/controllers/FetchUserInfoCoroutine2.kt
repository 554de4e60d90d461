/*
 * Requests the server key through UserSession.api and returns its result.
 */
package com.mobile.shannon.pax.controllers

internal suspend fun fetchUserInfoCoroutine2() = UserSession.api.getServerKey()

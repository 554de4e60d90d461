/*
 * Verifies an SMS code, saves the session tokens, and returns the login response.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.user.LoginResponse
import com.mobile.shannon.pax.entity.user.VerifySmsCodeRequest

internal suspend fun verifySmsLoginCoroutine(request: VerifySmsCodeRequest): LoginResponse {
    val response = UserSession.api.verifySmsCode(request)
    // If verifySmsCode throws, no session is saved.
    with(UserSession) { saveSession(response.token ?: "", response.refreshToken) }
    return response
}

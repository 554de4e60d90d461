/*
 * Logs in and stores the returned tokens in UserSession before handing back the response.
 */
package com.mobile.shannon.pax.controllers

import com.bumptech.glide.e
import com.mobile.shannon.pax.entity.user.LoginRequest
import com.mobile.shannon.pax.entity.user.LoginResponse

suspend fun login(account1: String, verifyCode: String?, password: String?): LoginResponse {
    // A null or blank code selects password login, and any other code selects sms login.
    val accountType = if (verifyCode.isNullOrBlank()) "password" else "sms"
    val response = UserSession.api.login(LoginRequest(account1, e.p(verifyCode), e.p(password), accountType))
    // A null token is saved as an empty string.
    UserSession.saveSession(response.token ?: "", response.refreshToken)
    return response
}

package com.mobile.shannon.pax.entity.user

/**
 * Both tokens are set on a successful login.
 */
data class LoginResponse(val token: String?, val refreshToken: String?)

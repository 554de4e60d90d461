package com.mobile.shannon.pax.entity.user

/**
 * Both tokens are set on a successful login; phone is the account's bound phone, blank when it
 * has none (the login screen then asks to bind one).
 */
data class LoginResponse(val token: String?, val refreshToken: String?, val phone: String? = null)

package com.mobile.shannon.pax.entity.user

/**
 * Both tokens are set on a successful login; phone is the account's bound number (blank: none).
 */
data class LoginResponse(val token: String?, val refreshToken: String?, val phone: String? = null)

package com.mobile.shannon.pax.entity.user

/**
 * loginType is "sms" with verifyCode, or "password" with password.
 */
data class LoginRequest(val account: String, val verifyCode: String?, val password: String?, val loginType: String)

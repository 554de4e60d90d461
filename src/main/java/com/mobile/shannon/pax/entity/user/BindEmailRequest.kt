package com.mobile.shannon.pax.entity.user

/**
 * Binds email to the account, proven by verifyCode, and sets password.
 */
data class BindEmailRequest(val email: String, val verifyCode: String, val password: String?)

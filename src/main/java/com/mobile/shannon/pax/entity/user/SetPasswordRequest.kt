package com.mobile.shannon.pax.entity.user

/**
 * Sets password; the account and verifyCode prove who asks, when not logged in.
 */
data class SetPasswordRequest(val account: String?, val password: String?, val verifyCode: String?)

package com.mobile.shannon.pax.entity.user

/**
 * A code sent to either phone or email.
 */
data class VerifySmsCodeRequest(val phone: String? = null, val email: String? = null, val verificationCode: String)

package com.mobile.shannon.pax.entity.user

/**
 * Whether an account exists for a phone or email, whether it has a password, and the email and
 * phone bound to it.
 */
data class UserRegisterInfo(val is_registered: Boolean, val password_exist: Boolean, val email: String? = null, val phone: String? = null)

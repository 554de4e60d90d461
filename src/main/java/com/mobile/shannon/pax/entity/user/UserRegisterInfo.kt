package com.mobile.shannon.pax.entity.user

/**
 * Whether an account exists for a phone or email, and whether it has a password.
 */
data class UserRegisterInfo(val is_registered: Boolean, val password_exist: Boolean)

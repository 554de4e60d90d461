package com.mobile.shannon.pax.entity.user

/**
 * Binds the phone (with its country code) to the logged-in account, with the code texted to it.
 */
data class BindPhoneRequest(val phone: String, val verifyCode: String)

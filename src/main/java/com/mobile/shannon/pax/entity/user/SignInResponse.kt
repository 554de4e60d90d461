package com.mobile.shannon.pax.entity.user

/**
 * total counts the days signed in; checked tells whether today is signed.
 */
data class SignInResponse(val total: Int, val checked: Boolean)

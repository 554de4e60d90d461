package com.mobile.shannon.pax.entity.user

/**
 * Binds the phone (with the code texted to it) to the account of a third-party login token.
 */
data class ThirdPartyBindAccountRequest(val phone: String, val verifyCode: String, val thirdPartyToken: String, val thirdPartyType: Int?)

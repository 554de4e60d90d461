package com.mobile.shannon.pax.entity.user

/**
 * Asks whether the phone may be bound to a third-party account (and texts it a code when
 * needSmsCode); signed like the SMS request.
 */
data class ThirdPartyVerifyCodeRequest(val phone: String, val uuid: String, val timestamp: Long, val sign: String, val needSmsCode: Boolean)

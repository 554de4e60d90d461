package com.mobile.shannon.pax.entity.user

/**
 * Asks whether the phone may be bound to the third-party account of thirdLoginTag ("wechat",
 * "qq_mobile", ...) and texts it a code; signed like the SMS request.
 */
data class ThirdPartyVerifyCodeRequest(val phone: String, val uuid: String, val timestamp: Long, val sign: String, val thirdLoginTag: String)

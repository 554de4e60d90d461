package com.mobile.shannon.pax.entity.user

/**
 * Logs in with the token a third party (thirdPartyType, e.g. "huawei") gave; QQ also names the
 * user's openId.
 */
data class ThirdPartyLoginRequest(val thirdPartyType: String, val thirdPartyToken: String, val openId: String? = null)

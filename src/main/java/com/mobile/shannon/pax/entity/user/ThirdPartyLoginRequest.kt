package com.mobile.shannon.pax.entity.user

/**
 * Logs in with the token a third party (thirdPartyType, e.g. "huawei") gave.
 */
data class ThirdPartyLoginRequest(val thirdPartyType: String, val thirdPartyToken: String)

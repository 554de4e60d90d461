package com.mobile.shannon.pax.entity.user

/**
 * msg is "success" or "phone_registered"; id names the verification for the bind that follows.
 */
data class ThirdPartyVerifyCodeResponse(val msg: String?, val id: Int?)

package com.mobile.shannon.pax.entity.user

/**
 * can_bind tells whether the number may be bound to the third-party account; msg is "success" or
 * "phone_registered"; id names the verification for the bind that follows.
 */
data class ThirdPartyVerifyCodeResponse(val can_bind: Boolean?, val msg: String?, val id: Int?)

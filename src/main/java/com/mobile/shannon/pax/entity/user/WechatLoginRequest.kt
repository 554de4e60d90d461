package com.mobile.shannon.pax.entity.user

/**
 * A WeChat authorization code to bind to the logged-in account.
 */
data class WechatLoginRequest(val code: String)

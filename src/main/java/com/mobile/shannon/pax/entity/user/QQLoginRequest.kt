package com.mobile.shannon.pax.entity.user

/**
 * A QQ authorization (openId and access token) to bind to the logged-in account.
 */
data class QQLoginRequest(val openId: String, val accessToken: String)

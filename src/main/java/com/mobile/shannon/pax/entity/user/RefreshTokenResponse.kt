package com.mobile.shannon.pax.entity.user

/**
 * The new access token and refresh token.
 */
data class RefreshTokenResponse(val token: String?, val refreshToken: String?)

package com.mobile.shannon.pax.entity.user

/**
 * Trades the refresh token for a new pair of tokens.
 */
data class RefreshTokenRequest(val refreshToken: String)

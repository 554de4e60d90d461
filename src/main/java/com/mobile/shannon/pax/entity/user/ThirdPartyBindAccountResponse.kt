package com.mobile.shannon.pax.entity.user

/**
 * The tokens of the account the third-party account was bound to.
 */
data class ThirdPartyBindAccountResponse(val token: String?, val refresh_token: String?)

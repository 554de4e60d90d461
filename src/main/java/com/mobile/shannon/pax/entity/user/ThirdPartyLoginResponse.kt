package com.mobile.shannon.pax.entity.user

/**
 * When need_bind_phone is set, no tokens come until a phone is bound.
 */
data class ThirdPartyLoginResponse(val need_bind_phone: Boolean, val token: String?, val refresh_token: String?)

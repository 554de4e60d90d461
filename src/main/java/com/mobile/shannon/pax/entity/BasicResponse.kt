package com.mobile.shannon.pax.entity

/**
 * Plain acknowledgement of a call; msg carries the server's status text, or "no_network" when
 * the app answers for an offline call itself.
 */
data class BasicResponse(val msg: String? = null)

package com.mobile.shannon.pax.entity

/**
 * ts is the server time in seconds.
 */
data class GetTimestampResponse(val ts: Long)

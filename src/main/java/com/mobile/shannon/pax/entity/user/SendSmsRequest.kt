package com.mobile.shannon.pax.entity.user

/**
 * Asks for a code to phone, which carries its country code; timestamp and sign authenticate
 * the request.
 */
data class SendSmsRequest(val phone: String, val uuid: String, val timestamp: Long, val sign: String)

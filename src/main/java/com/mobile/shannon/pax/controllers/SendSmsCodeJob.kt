/*
 * Sends an SMS code request through the session API, built from the phone number, uuid, timestamp
 * and signature.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.user.SendSmsRequest

suspend fun sendSmsCodeJob(
    phoneWithCountryCode: String, uuid: String,
    timestamp: Long, sign: String
) = UserSession.api
    .sendSms(SendSmsRequest(phoneWithCountryCode, uuid, timestamp, sign))

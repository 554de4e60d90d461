package com.mobile.shannon.pax.entity.user

import app.pax.common.core.controller.AppChannelManager

/**
 * bd_source defaults to "adr_" plus the app channel, read when each request is built.
 */
data class SmsCodeLoginRequest(val phone: String, val verifyCode: String, val loginType: String = "sms", val bd_source: String = "adr_${AppChannelManager.getChannel()}")

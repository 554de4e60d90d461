/*
 * Request body for SMS code login; the type defaults to sms, and the source defaults to adr_ plus
 * the app channel.
 */
package com.mobile.shannon.pax.entity.user

import com.mobile.shannon.pax.controllers.DeviceUtils as AppChannelManager

data class SmsCodeLoginRequest(val phone: String, val verifyCode: String, val loginType: String = "sms", val bd_source: String = "adr_${AppChannelManager.getChannel()}")

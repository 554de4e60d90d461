package com.mobile.shannon.pax.entity.user

/**
 * sms_send_info, when set, tells the user where the code went.
 */
data class SendSmsResponse(val sms_send_info: String?)

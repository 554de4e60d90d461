package com.mobile.shannon.pax.entity.user

/**
 * An email to send a verification code to.
 */
data class SendEmailRequest(val email: String)

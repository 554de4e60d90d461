package com.mobile.shannon.pax.entity.user

/**
 * An email to send a code to; no caller builds one yet.
 */
class SendEmailRequest

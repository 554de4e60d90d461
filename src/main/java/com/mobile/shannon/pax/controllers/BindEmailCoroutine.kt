package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.user.BindEmailRequest

/**
 * Sends email, verifyCode and password together in a single BindEmailRequest (no password: the account keeps its own).
 */
internal suspend fun bindEmailCoroutine(email: String, verifyCode: String, password: String?) =
    UserSession.api.bindEmail(BindEmailRequest(email, verifyCode, password))

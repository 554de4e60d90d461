/*
 * Reads the trimmed email and code, plus the password only when the activity requires one, and
 * submits them to bindEmail; only a SuccessResult closes the screen, and any other result leaves
 * it open.
 */
package com.mobile.shannon.pax.login

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun EmailBindSubmitTask(activity: EmailBindActivity) {
    val email = activity.getBinding().mEmailEt.text.toString().trim()
    val code = activity.getBinding().mVerifyCodeEt.text.toString().trim()
    val password: String? = if (activity.isPasswordRequired()) activity.getBinding().mPasswordEt.text.toString().trim() else null
    val result = UserSession.bindEmail(email, password, code)
    if (result is SuccessResult<*>) {
        activity.finish()
    }
}

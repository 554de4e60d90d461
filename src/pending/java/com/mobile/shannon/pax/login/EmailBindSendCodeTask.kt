package com.mobile.shannon.pax.login

import com.mobile.shannon.pax.controllers.UserController

internal suspend fun EmailBindSendCodeTask(activity: EmailBindActivity) {
    val email = activity.getBinding().mEmailEt.text.toString().trim()
    // The email is trimmed; actions 3 and 4 handle the sent code and the login.
    UserController.verifyAndLogin(
        mail = email,
        onVerifyCodeSuccess = EmailBindAction(activity, 3),
        onLoginSuccess = EmailBindAction(activity, 4)
    )
}

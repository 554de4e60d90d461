package com.mobile.shannon.pax.login

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun EmailBindSendCodeTask(activity: EmailBindActivity) {
    val email = activity.getBinding().mEmailEt.text.toString().trim()
    // The email is trimmed; actions 3 and 4 handle the code sent and not sent.
    UserSession.verifyAndLogin(
        email,
        EmailBindAction(activity, 3),
        EmailBindAction(activity, 4)
    )
}

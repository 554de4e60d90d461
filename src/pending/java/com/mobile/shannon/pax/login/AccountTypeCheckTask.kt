package com.mobile.shannon.pax.login

import android.content.Context
import com.mobile.shannon.pax.collection.ResponseCallback
import com.mobile.shannon.pax.controllers.UserController
import com.mobile.shannon.pax.floatball.FloatBallCallback

internal suspend fun AccountTypeCheckTask(account: String, context: Context) {
    // Valid emails go through bindWechat; any other account string goes through
    // verifyWithCallbacks.
    if (LoginHelper.isValidEmail(account)) {
        UserController.bindWechat(account, FloatBallCallback(context, 1))
    } else {
        UserController.verifyWithCallbacks(account, null, ResponseCallback(context, 1))
    }
}

/*
 * Picks one of two calls by account format: a valid email goes to UserController.bindWechat with
 * FloatBallCallback branch 1, anything else goes to verifyWithCallbacks with ResponseCallback
 * branch 1.
 */
package com.mobile.shannon.pax.login

import android.content.Context
import com.mobile.shannon.pax.collection.ResponseCallback
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.floatball.FloatBallCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun AccountTypeCheckTask(account: String, context: Context) {
    if (LoginHelper.isValidEmail(account)) {
        UserController.bindWechat(account, FloatBallCallback(context, 1))
    } else {
        UserController.verifyWithCallbacks(account, null, ResponseCallback(context, 1))
    }
}

/** The code sending as CollectionActionHandler case 3 launches it. */
fun AccountTypeCheckTask(context: Context, completion: Any?, account: String?): suspend CoroutineScope.() -> Unit =
    { AccountTypeCheckTask(account ?: "", context) }

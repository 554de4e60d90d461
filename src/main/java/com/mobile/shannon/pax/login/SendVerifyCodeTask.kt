/*
 * Sends the account and the trimmed code to UserSession.verifyCode. ViewUpdater branch 0 shows
 * hintTv2 as doAfterSetParams, and CallbackTask branch 9 gets the context, onVerifySuccess and
 * dialog.
 */
package com.mobile.shannon.pax.login

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.mobile.shannon.pax.controllers.UserSession
import tasks.CallbackTask
import kotlin.jvm.internal.Ref

internal suspend fun sendVerifyCodeTask(
    account: String,
    verifyCodeEt: EditText,
    hintTv2: TextView,
    context: Context,
    onVerifySuccess: (Any?) -> Unit,
    dialog: Ref.ObjectRef<*>,
) {
    // Named arguments tie each value to its parameter, so argument order cannot mix them up.
    UserSession.verifyCode(
        account = account,
        code = verifyCodeEt.text.toString().trim(),
        doAfterSetParams = ViewUpdater(0, hintTv2),
        callback = CallbackTask(context, onVerifySuccess, dialog, 9)
    )
}

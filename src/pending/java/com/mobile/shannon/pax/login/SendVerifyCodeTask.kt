package com.mobile.shannon.pax.login

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.mobile.shannon.pax.controllers.CallbackTask
import com.mobile.shannon.pax.controllers.UserController
import kotlin.jvm.internal.Ref

internal suspend fun SendVerifyCodeTask(
    account: String,
    verifyCodeEt: EditText,
    hintTv2: TextView,
    context: Context,
    onVerifySuccess: (Any?) -> Unit,
    dialog: Ref.ObjectRef<Any?>,
) {
    // The code is trimmed. ViewUpdater branch 0 shows hintTv2 once the parameters are set, and
    // CallbackTask branch 9 handles the result.
    UserController.verifyCode(
        account = account,
        code = verifyCodeEt.text.toString().trim(),
        doAfterSetParams = ViewUpdater(0, hintTv2),
        callback = CallbackTask(context, onVerifySuccess, dialog, 9)
    )
}

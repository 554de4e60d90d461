package com.mobile.shannon.pax.login

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.controllers.UserSession
import kotlin.jvm.internal.Ref

/**
 * The verify-code sheet's send button (MultiActionClickListener case 2): a code goes to the phone
 * typed in [phoneEt] (the built signed SMS request); [callback] gets the answer.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun sendVerifyCodeTask(type: String, phoneEt: EditText, sendBtn: TextView, context: Context, callback: (Any?) -> Unit,
                               dialogRef: Ref.ObjectRef<BottomSheetDialog>) {
    UserSession.verifyWithCallbacks(phoneEt.text.toString(), callback, null)
}

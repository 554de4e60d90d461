package com.mobile.shannon.pax.login

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.mobile.shannon.pax.controllers.UserSession
import kotlin.jvm.internal.Ref

class VerifyPasswordJob(
    private val passwordEt: EditText,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val dialog: Ref.ObjectRef<AlertDialog?>,
) {

    suspend operator fun invoke() {
        // Surrounding whitespace is trimmed before sending. The dialog is passed as a shared Ref
        // so the callback sees the current dialog: once the password is set, onSuccess runs and the
        // dialog closes.
        val password = passwordEt.text.toString().trim()
        UserSession.updatePassword(password) { onSuccess(); dialog.element?.dismiss() }
    }
}

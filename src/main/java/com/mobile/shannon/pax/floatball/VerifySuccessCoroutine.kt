/*
 * Shows a green success hint and waits 300 ms so it can be seen. It then runs the success
 * callback, hides the keyboard and closes the password dialog.
 */
package com.mobile.shannon.pax.floatball

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.mobile.shannon.pax.R
import kotlinx.coroutines.delay
import ui.extensions.setGoneIf

class VerifySuccessCoroutine(
    private val view: FloatChooseDocView,
    private val onVerifySuccess: (() -> Unit)?,
    private val context: Context
) {
    suspend fun verify() {
        view.hintTv.setTextColor(ContextCompat.getColor(context, R.color.green_right))
        view.hintTv.text = context.getString(R.string.verify_success)
        delay(300)
        // A null callback skips only the open step, and the dialog still closes.
        onVerifySuccess?.invoke()
        KeyboardUtils.hideSoftInput(view.dialogContainer)
        view.dialogContainer.setGoneIf(true)
    }
}

/*
 * Sends the typed password to WorkDocManager.requestDocDetail. On success it launches
 * VerifySuccessCoroutine in the caller's scope. On failure it shows a red failure message in the
 * chooser's hint text.
 */
package com.mobile.shannon.pax.floatball

import android.content.Context
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PasswordVerifyCoroutine(
    private val view: FloatChooseDocView,
    private val onVerifySuccess: (() -> Unit)?,
    private val context: Context
) {
    /**
     * Written as a CoroutineScope extension so the success callback can call launch in that same
     * scope.
     */
    suspend fun CoroutineScope.verify() {
        val password = view.passwordEt?.text.toString()
        WorkDocManager.requestDocDetail(
            password,
            { launch { VerifySuccessCoroutine(view, onVerifySuccess, context).verify() } }
        ) {
            val textView = view.hintTv
            context.run {
                textView.setTextColor(ContextCompat.getColor(this, R.color.red))
                textView.setText(getString(R.string.verify_failed))
            }
        }
    }
}

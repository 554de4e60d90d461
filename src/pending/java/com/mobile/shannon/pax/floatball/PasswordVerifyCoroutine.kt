package com.mobile.shannon.pax.floatball

import android.content.Context
import com.mobile.shannon.pax.PaxActionLambda
import com.mobile.shannon.pax.chat.deepseek.DeepseekMessageHandler
import com.mobile.shannon.pax.controllers.WorkDocManager
import kotlinx.coroutines.CoroutineScope

class PasswordVerifyCoroutine(
    private val view: FloatChooseDocView,
    private val onVerifySuccess: (() -> Unit)?,
    private val context: Context
) {
    /**
     * Declared on CoroutineScope so the caller's scope is passed to the message handler.
     */
    suspend fun CoroutineScope.verify() {
        // The password is read once, when verification starts.
        val password = view.passwordEt?.text.toString()
        WorkDocManager.requestDocDetail(
            password,
            DeepseekMessageHandler(
                this,
                view,
                onVerifySuccess,
                context,
                10
            ),
            PaxActionLambda(10, view, context)
        )
    }
}

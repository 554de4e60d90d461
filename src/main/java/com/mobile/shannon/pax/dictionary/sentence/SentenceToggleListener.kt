package com.mobile.shannon.pax.dictionary.sentence

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiConfig
import api.StoreApi
import com.afollestad.materialdialogs.MaterialDialog
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * Kind 10: the confirm button of the document-password dialog. The server checks the typed
 * password; a right one closes the dialog and runs onSuccess, a wrong one shows hintTv.
 */
class SentenceToggleListener(
    private val passwordEt: EditText,
    private val hintTv: TextView,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val dialog: MaterialDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val password = passwordEt.text.toString()
        CoroutineScope(Dispatchers.Main).launch {
            val result = UserSession.handleApiCall(false) {
                ApiConfig.container.create(StoreApi::class.java).verifyPaxPassword(password)
            }
            if (result is SuccessResult) {
                dialog.dismiss()
                onSuccess()
            } else {
                hintTv.setVisibleIf(true)
            }
        }
    }
}

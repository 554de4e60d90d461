package com.mobile.shannon.pax.util.dialog

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.mobile.shannon.pax.widget.captcha.Captcha

/**
 * The slider-verify dialog's results: passing closes the dialog and runs onSuccess; a failure
 * shows the next of the pictures; too many failures close the dialog.
 */
class SliderVerifyListener(
    private val captcha: Captcha,
    private val pictures: List<Int>,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val dialog: MaterialDialog
) : Captcha.CaptchaListener {
    override fun onAccess(time: Long) {
        dialog.dismiss()
        onSuccess()
    }

    override fun onFailed(failCount: Int) {
        captcha.setBitmap(pictures[failCount % pictures.size])
    }

    override fun onMaxFailed() {
        dialog.dismiss()
    }
}

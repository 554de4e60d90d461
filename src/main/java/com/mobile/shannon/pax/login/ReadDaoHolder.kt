package com.mobile.shannon.pax.login

import android.text.Editable

/**
 * Handlers of the phone code screen: 0 the code typed (six digits enable the button), 3 the code
 * was sent, 4 sending failed (resend at once), 5 the code was refused (typed again).
 */
class ReadDaoHolder(private val activity: PhoneVerifyActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> activity.getBinding().d.isEnabled = ((p1 as? Editable)?.length ?: 0) >= 6
            3 -> activity.getBinding().g.visibility = android.view.View.VISIBLE
            4 -> {
                activity.setCountdownTime(0)
                activity.startCountdown()
            }
            else -> activity.getBinding().l.setText("")
        }
    }
}

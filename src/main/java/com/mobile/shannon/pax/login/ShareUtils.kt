package com.mobile.shannon.pax.login

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.launch

/**
 * Clicks of the phone code screen: 0 back, 1 resend (once the countdown has run out), 2 contact
 * us, 3 log in with the password instead, 4 the code: "register" checks it (CheckRegisterJob),
 * "login" logs in with it (POST login/v4).
 */
class ShareUtils(private val activity: PhoneVerifyActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> if (activity.getCountdownTime() > 0) {
                Toast.makeText(activity, R.string.verify_code_has_been_sent, Toast.LENGTH_SHORT).show()
            } else {
                activity.setCountdownTime(60)
                activity.startCountdown()
                activity.launch { SendVerifyCodeJob(activity).invoke() }
            }
            2 -> LoginHelper.showContactDialog(activity)
            3 -> activity.startActivity(Intent(activity, PasswordInputActivity::class.java).putExtra("phone", activity.getPhoneValue()))
            else -> activity.launch {
                if (PaxPrefs.getInternationalLoginType() == "register") {
                    CheckRegisterJob(activity).invoke()
                } else {
                    UserSession.smsLogin(activity.getPhoneValue(), activity.getBinding().l.text.toString().trim(), null) {
                        LoginHelper.handleLoginResponse(activity, it)
                    }
                }
            }
        }
    }
}

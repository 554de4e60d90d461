package com.mobile.shannon.pax.login

import android.content.Intent
import kotlinx.coroutines.launch

/**
 * Values and outcomes of the phone code screen: 0 the slider check passed (the code is sent),
 * 2 the phone, 3 the hint and 4 its colour (the intent's extras), 5 the code made the account
 * (its password is set next).
 */
class AigcServiceProvider(private val activity: PhoneVerifyActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.launch { SendVerifyCodeJob(activity).invoke() }
        2 -> activity.intent.getStringExtra("phone") ?: ""
        3 -> activity.intent.getStringExtra("extra_hint") ?: ""
        4 -> activity.intent.getIntExtra("hint_color", 0)
        else -> {
            activity.startActivity(Intent(activity, PasswordInputActivity::class.java).putExtra("phone", activity.getPhoneValue()))
            activity.finish()
        }
    }
}

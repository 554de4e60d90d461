/*
 * Suspending check of the verification code: it pairs the phone from PhoneVerifyActivity with view
 * l's current text and hands both to UserSession.checkVerifyCode.
 */
package com.mobile.shannon.pax.login

import com.mobile.shannon.pax.controllers.UserSession

class CheckRegisterJob(private val activity: PhoneVerifyActivity) {

    suspend operator fun invoke() {
        val phone = activity.getPhoneValue()
        val verifyCode = activity.getBinding().l.text.toString()
        UserSession.checkVerifyCode(
            phone,
            verifyCode,
            AigcServiceProvider(activity, 5),
            ReadDaoHolder(activity, 5),
        )
    }
}

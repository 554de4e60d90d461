/*
 * Suspending extension that requests an SMS code. With a thirdBindKey it calls bindPhoneNumber and
 * hands over BindPhoneCallback type 3 to store the verify response. Otherwise it calls
 * verifyWithCallbacks, and a non-success result cancels and resets the countdown.
 */
package com.mobile.shannon.pax.user.bind

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession

suspend fun BindPhoneFragment.sendSmsCodeCoroutine(phone: String) {
    if (!thirdBindKey.isBlank()) {
        UserSession.bindPhoneNumber(phone, isSmsCodeRequired, BindPhoneCallback(this, 3), WordCountFetcher(this, 4))
    } else {
        if (UserSession.verifyWithCallbacks(phone, null, null) is SuccessResult<*>) {
            SharedPrefsUtils.showToast(getString(R.string.has_sent_sms_code))
        } else {
            countDownTimer?.cancel()
            resetCountdown(countDownInterval)
        }
    }
}

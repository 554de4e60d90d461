package com.mobile.shannon.pax.login

import kotlinx.coroutines.delay

/** One second of the phone code screen's countdown; startCountdown schedules the next. */
class CountdownJob(private val activity: PhoneVerifyActivity) {
    suspend operator fun invoke() {
        delay(1000)
        activity.setCountdownTime(activity.getCountdownTime() - 1)
        activity.startCountdown()
    }
}

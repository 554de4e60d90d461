/*
 * Requests a verification code for the activity's phone through UserSession.verifyWithCallbacks,
 * passing ReadDaoHolder kinds 3 and 4.
 */
package com.mobile.shannon.pax.login

import com.mobile.shannon.pax.controllers.UserSession

class SendVerifyCodeJob(private val activity: PhoneVerifyActivity) {

    suspend operator fun invoke() {
        UserSession.verifyWithCallbacks(
            activity.getPhoneValue(),
            ReadDaoHolder(activity, 3),
            ReadDaoHolder(activity, 4),
        )
    }
}

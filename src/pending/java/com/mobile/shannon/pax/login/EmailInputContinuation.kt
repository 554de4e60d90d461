package com.mobile.shannon.pax.login

import com.mobile.shannon.pax.PaxCallback
import com.mobile.shannon.pax.controllers.UserController

/**
 * Looks up register info for the email, handing the activity and email to the callback that
 * handles the result.
 */
class EmailInputContinuation(
        private val email: String,
        private val activity: EmailInputActivity
) {
    suspend operator fun invoke() {
        val callback = PaxCallback(19, activity, email)

        UserController.fetchUserRegisterInfo(email, callback)
    }
}

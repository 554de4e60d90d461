/*
 * Looks up the account info for one email address through UserSession, passing the results to an
 * EmailRegisterInfoCallback, then hides the loading dialog once the suspend call returns.
 */
package com.mobile.shannon.pax.login

import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.util.dialog.DialogHelper

class EmailInputContinuation(
        private val email: String,
        private val activity: EmailInputActivity
) {
    suspend operator fun invoke() {
        val callback = EmailRegisterInfoCallback(activity, email)

        UserSession.fetchAccountInfo(email, callback).also { DialogHelper.dismissLoading() }
    }
}

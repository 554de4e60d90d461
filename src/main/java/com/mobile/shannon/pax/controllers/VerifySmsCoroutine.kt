package com.mobile.shannon.pax.controllers

/** Whether the account can verify the step action by a texted code (GET sms/verify_status): an error when it has no phone. */
suspend fun verifySmsCoroutine(action: Int) {
    UserSession.api.getVerifyStatus(action)
}

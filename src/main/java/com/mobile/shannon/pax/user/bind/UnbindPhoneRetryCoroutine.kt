/*
 * Suspending unbind using UnbindPhoneCallback type 2, which its else branch handles like type 1.
 */
package com.mobile.shannon.pax.user.bind

import com.mobile.shannon.pax.controllers.UserSession

suspend fun UnbindPhoneFragment.unbindPhoneRetryCoroutine() {
    UserSession.unbindPhone(UnbindPhoneCallback(this, 2))
}

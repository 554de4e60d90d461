/*
 * Suspending unbind that hands UnbindPhoneCallback type 1 to UserSession.unbindPhone.
 */
package com.mobile.shannon.pax.user.bind

import com.mobile.shannon.pax.controllers.UserSession

suspend fun UnbindPhoneFragment.unbindPhoneCoroutine() {
    UserSession.unbindPhone(UnbindPhoneCallback(this, 1))
}

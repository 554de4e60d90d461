/*
 * Verifies the value taken from the fragment's phone input, with SmsLoginCallback cases 3 and 4 as
 * callbacks. A null binding throws.
 */
package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.controllers.UserSession

class SmsLoginCoroutine(private val fragment: SmsLoginFragment) {
    suspend fun run() {
        val input = androidx.collection.a_2.g(fragment.binding!!.phoneInputView)
        UserSession.verifyWithCallbacks(input, SmsLoginCallback(fragment, 3), SmsLoginCallback(fragment, 4))
    }
}

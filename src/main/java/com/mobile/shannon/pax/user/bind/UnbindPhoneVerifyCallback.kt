package com.mobile.shannon.pax.user.bind

import kotlinx.coroutines.launch

/**
 * The security check before unbinding passed (with the code typed): unbinds the phone.
 */
class UnbindPhoneVerifyCallback(private val fragment: UnbindPhoneFragment, private val type: Int) : (String) -> Unit {
    override fun invoke(code: String) {
        fragment.launch { fragment.unbindPhoneCoroutine() }
    }
}

package com.mobile.shannon.pax.user.bind

import kotlinx.coroutines.launch

/**
 * The slider check before unbinding passed: unbinds the phone.
 */
class BindPhoneCallback2(private val fragment: UnbindPhoneFragment, private val type: Int) : () -> Unit {
    override fun invoke() {
        fragment.launch { fragment.unbindPhoneRetryCoroutine() }
    }
}

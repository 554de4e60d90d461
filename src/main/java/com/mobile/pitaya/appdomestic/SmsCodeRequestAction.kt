package com.mobile.pitaya.appdomestic

import kotlinx.coroutines.launch

/**
 * Requests an SMS code for the number on the page: starts the countdown, then sends. Kind 0 runs
 * straight from the send button, kind 1 after the frequent-request dialog was confirmed.
 */
class SmsCodeRequestAction(private val fragment: SmsLoginFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.countdownTimer?.startTimer()
        fragment.launch { SmsLoginCoroutine(fragment).run() }
    }
}

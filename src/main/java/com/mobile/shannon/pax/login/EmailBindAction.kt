package com.mobile.shannon.pax.login

/**
 * The outcome of asking for the email code on EmailBindActivity. 3: the code was sent, the send
 * button counts down; 4: it was not (the request helper's toast says why), the button may be used
 * again.
 */
class EmailBindAction(private val activity: EmailBindActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 3) activity.mCountDownTimer.start() else activity.getBinding().mSendCodeBtn.isEnabled = true
    }
}

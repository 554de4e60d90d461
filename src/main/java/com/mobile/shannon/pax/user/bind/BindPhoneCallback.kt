/*
 * Dispatches on a type code to update BindPhoneFragment after text changes or network replies.
 * Types 0 and 1 record whether the phone or SMS code field is blank. Type 2 ends a finished bind
 * by dismissing the loading dialog, showing a toast and closing BindPhoneActivity. Any other type
 * stores a third-party verify response on the fragment and reacts to its can_bind flag.
 */
package com.mobile.shannon.pax.user.bind

import android.text.Editable
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.user.ThirdPartyVerifyCodeResponse
import com.mobile.shannon.pax.util.dialog.DialogHelper

class BindPhoneCallback(private val fragment: BindPhoneFragment, private val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Types 0 and 1 require p1 to be an Editable; any other argument throws
                // ClassCastException.
                fragment.phoneIsEmpty = (p1 as Editable).toString().isBlank()
            }

            1 -> {
                fragment.smsCodeIsEmpty = (p1 as Editable).toString().isBlank()
            }

            2 -> {
                DialogHelper.dismissLoading()
                SharedPrefsUtils.showToast(fragment.getString(R.string.bind_success))
                (fragment.requireActivity() as? BindPhoneActivity)?.apply {
                    finish()
                }
            }

            else -> {
                // Stored on the fragment so BindPhoneClickListener action 1 can later read
                // can_bind, msg and id from it.
                fragment.thirdPartyVerifyResponse = p1 as ThirdPartyVerifyCodeResponse
                // can_bind is nullable: true toasts that the code was sent, false rejects the
                // number, and null does nothing.
                when (fragment.thirdPartyVerifyResponse!!.can_bind) {
                    true -> {
                        SharedPrefsUtils.showToast(fragment.getString(R.string.has_sent_sms_code))
                    }

                    false -> {
                        SharedPrefsUtils.showToast(fragment.getString(R.string.can_not_bind_this_phone_num_hint))
                        // Cancels the running countdown and then resets it, because this number
                        // cannot be bound.
                        fragment.countDownTimer?.cancel()
                        fragment.resetCountdown(fragment.countDownInterval)
                    }

                    else -> {

                    }
                }
            }
        }
    }
}

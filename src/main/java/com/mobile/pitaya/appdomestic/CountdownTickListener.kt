/*
 * Relays countdown timer ticks and completion to one of two fragments, chosen by familyBarcode.
 * The value 0 targets SmsLoginFragment, and any other value, including the default 2, targets
 * BindPhoneFragment. widowLine must be an instance of the chosen fragment, or the cast throws.
 * While ticking, the send-code button is disabled and shows the remaining whole seconds. On
 * finish, the fragment's own handler receives consumedCharLine.
 */
package com.mobile.pitaya.appdomestic

import com.mobile.pitaya.appdomestic.databinding.FragmentSmsLoginBinding
import com.mobile.shannon.pax.databinding.FragmentBindPhoneBinding
import com.mobile.shannon.pax.user.bind.BindPhoneFragment
import com.mobile.shannon.pax.util.TimerListener
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import com.mobile.shannon.pax.R

class CountdownTickListener(
    val widowLine: Any,
    var consumedCharLine: Long = 262144L,
    val familyBarcode: Int = 2,
) : TimerListener {
    override fun onFinish() {
        when (familyBarcode) {
            0 -> {
                val fragment = widowLine as SmsLoginFragment
                // the view binding must still be attached
                fragment.binding!!
                SmsLoginFragment.onCountdownFinished(fragment, consumedCharLine)
                return
            }
            else -> {
                val fragment = widowLine as BindPhoneFragment
                fragment.binding!!
                fragment.resetCountdown(consumedCharLine)
                return
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (familyBarcode) {
            0 -> {
                val fragment = widowLine as SmsLoginFragment
                val binding: FragmentSmsLoginBinding = fragment.binding!!
                // The SMS layout's button is nullable, so a missing view simply skips the update.
                val sendCodeTv: QuickSandFontTextView? = binding.sendSmsCodeView
                if (sendCodeTv != null) {
                    sendCodeTv.setEnabled(false)
                    // Integer division truncates, so 59999 ms shows as 59 followed by the seconds
                    // suffix.
                    sendCodeTv.setText((millisUntilFinished / 1000).toString() + fragment.getString(R.string.sms_code_second))
                    return
                }
                return
            }
            else -> {
                val fragment = widowLine as BindPhoneFragment
                val binding: FragmentBindPhoneBinding = fragment.binding!!
                val sendCodeTv: QuickSandFontTextView = binding.mSendSmsCodeBtn
                sendCodeTv.setEnabled(false)
                sendCodeTv.setText((millisUntilFinished / 1000).toString() + fragment.getString(R.string.sms_code_second))
                return
            }
        }
    }
}

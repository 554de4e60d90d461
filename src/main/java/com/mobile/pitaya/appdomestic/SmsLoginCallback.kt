/*
 * A single callback class serves the SMS login fragment for five kinds of input, chosen by
 * dataKey. Keys 0 and 1 take edited text and update the fragment's empty flags. Key 2 takes a
 * successful login response and key 3 an SMS-send response. Any other key takes a message string.
 * Keys 2 and above also stop or reset the resend countdown or update the info text view.
 */
package com.mobile.pitaya.appdomestic

import android.text.Editable
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.entity.event.LoginSuccessEvent
import com.mobile.shannon.pax.entity.user.AccountInputEvent
import com.mobile.shannon.pax.entity.user.LoginResponse
import com.mobile.shannon.pax.entity.user.SendSmsResponse
import com.mobile.shannon.pax.util.dialog.DialogHelper
import org.greenrobot.eventbus.EventBus
import ui.extensions.setInvisibleIf

class SmsLoginCallback(private val fragment: SmsLoginFragment, private val dataKey: Int) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (dataKey) {
            0 -> {
                // The property reference assigns fragment.smsCodeEmptyFlag. Whitespace-only input
                // counts as empty.
                fragment::smsCodeEmptyFlag.set((input as Editable).toString().isBlank())
            }
            1 -> {
                fragment::phoneEmptyFlag.set((input as Editable).toString().isBlank())

                // Every phone edit is broadcast, blank text included, so other screens can mirror
                // the typed account.
                EventBus.getDefault().post(AccountInputEvent(input.toString()))
            }
            2 -> {
                val response = input as LoginResponse
                DialogHelper.dismissLoading()
                fragment.countdownTimer?.cancel()
                // The timer is cancelled first, then the finish handler runs with the current
                // countdownMillis to reset the resend state as if the countdown had ended.
                SmsLoginFragment.onCountdownFinished(fragment, fragment.countdownMillis)
                EventBus.getDefault().post(LoginSuccessEvent(response))
            }
            3 -> {
                val response = input as SendSmsResponse
                SharedPrefsUtils.showToast(fragment.getString(R.string.get_sms_code_success))
                // The binding must be non-null, so this branch may only run while the fragment's
                // view exists.
                val binding = fragment.binding!!
                binding.mSmsSendInfoTv.setInvisibleIf(response.sms_send_info.isNullOrBlank())
                binding.mSmsSendInfoTv.text = response.sms_send_info
            }
            else -> {
                // A null message is allowed. setInvisibleIf then gets true and the text is set to
                // null.
                val message = input as String?
                fragment.countdownTimer?.cancel()
                SmsLoginFragment.onCountdownFinished(fragment, fragment.countdownMillis)
                val binding = fragment.binding!!
                binding.mSmsSendInfoTv.setInvisibleIf(message.isNullOrBlank())
                binding.mSmsSendInfoTv.text = message
            }
        }
    }
}

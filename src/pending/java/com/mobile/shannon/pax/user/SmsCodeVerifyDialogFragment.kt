/*
 * A bottom-sheet dialog that verifies an SMS code sent to the phone number in the current user
 * session. setupDialog inflates the content, fills the lateinit view fields, creates a 60-second
 * countdown that ticks every second, attaches the send, confirm and text-change listeners, and
 * then sends a code once automatically. The listeners receive the fragment itself and work through
 * its public fields. mSmsCodeIsEmpty toggles the confirm button through its delegate, and
 * resetSendSmsCodeButton restores the send button. The countdown timer is cancelled in onDestroy.
 */
package com.mobile.shannon.pax.user

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import pax.app.shared.core.listener.CountDownTickListener
import pax.app.shared.core.listener.SmsCodeConfirmClickListener
import pax.app.shared.core.listener.SmsCodeSendClickListener
import pax.app.shared.core.listener.SmsCodeTextWatcher
import pax.app.shared.core.util.SmsCountDownTimer
import pax.app.shared.core.util.view.addTextChangedListener
import pax.app.shared.core.manager.UserSession

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R

class SmsCodeVerifyDialogFragment : BottomSheetDialogFragment() {
    /**
     * The countdown lasts 60,000 ms. This is also the value resetSendSmsCodeButton compares
     * against.
     */
    private val countDownMillis = 1000L * 60
    private val countDownLabel by lazy(CountDownLabelProvider)
    /**
     * The value starts as true. Every assignment goes through ConfirmButtonEnabler, so writing
     * false enables mConfirmBtn, and the property must not be assigned before setupDialog has set
     * that button.
     */
    var mSmsCodeIsEmpty by ConfirmButtonEnabler(true, true, this)
    lateinit var mSendSmsCodeBtn: TextView
    lateinit var mConfirmBtn: TextView
    lateinit var mPhoneNumTv: TextView
    lateinit var mEtSmsCode: EditText
    private var countDownTimer: SmsCountDownTimer? = null

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Without a cached user or phone number, an empty string is both shown and passed to the
        // send listener.
        val phoneNum = UserSession.userInfo?.phone ?: ""
        val contentView = LayoutInflater.from(activity).inflate(2131427538, null)
        mSendSmsCodeBtn = contentView.findViewById(R.id.mSendSmsCodeBtn)
        mConfirmBtn = contentView.findViewById(R.id.mConfirmBtn)
        mPhoneNumTv = contentView.findViewById(R.id.mPhoneNumTv)
        mEtSmsCode = contentView.findViewById(R.id.mEtSmsCode)
        mPhoneNumTv.text = phoneNum
        countDownTimer = SmsCountDownTimer(countDownMillis, 1000L, CountDownTickListener(this, countDownMillis))
        mSendSmsCodeBtn.setOnClickListener(SmsCodeSendClickListener(this, phoneNum))
        mConfirmBtn.setOnClickListener(SmsCodeConfirmClickListener(this))
        mEtSmsCode.addTextChangedListener {
            doAfterTextChanged(SmsCodeTextWatcher(this@SmsCodeVerifyDialogFragment))
        }
        //自动触发一次发送验证码
        mSendSmsCodeBtn.callOnClick()
        dialog.setContentView(contentView)
        // contentView.parent is the sheet container only after setContentView, so this expansion
        // must come after it.
        BottomSheetBehavior.from(contentView.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    companion object {
        @JvmStatic
        fun resetSendSmsCodeButton(fragment: SmsCodeVerifyDialogFragment, countDownMillis: Long) {
            fragment.mSendSmsCodeBtn.run {
                isEnabled = true
                text = PaxApplication.getInstance().getString(2131755920)
                if (countDownMillis != fragment.countDownMillis) {
                    fragment.countDownTimer = SmsCountDownTimer(
                        fragment.countDownMillis,
                        1000L,
                        CountDownTickListener(fragment, fragment.countDownMillis)
                    )
                }
            }
        }
    }
}

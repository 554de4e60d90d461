/*
 * Drives a phone-number login screen where the user asks for an SMS code and then signs in with
 * it. Two observable flags track whether the phone and code fields are empty, and together they
 * decide whether the login button is enabled. A countdown timer locks the send-code button for one
 * minute after each request and restores it at zero, replacing itself with a fresh timer. A
 * successful login records the login type, stops the countdown and posts a LoginSuccessEvent on
 * the default EventBus, while two subscriber methods take a typed account and a chosen country
 * code from other screens.
 */
package com.mobile.shannon.pax.login

import account.CountryCodeManager
import account.SmsCodeRequestChecker
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import base.BaseLayerDelegate
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent
import com.mobile.shannon.pax.entity.event.LoginSuccessEvent
import com.mobile.shannon.pax.entity.user.AccountInputEvent
import com.mobile.shannon.pax.widget.PowerfulEditText
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import data.AccountRepository
import data.UserDataHelper
import dialog.DialogHelper
import extension.addTextChangedListener
import kotlin.properties.Delegates
import kotlinx.coroutines.launch
import network.ApiResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timer.SimpleCountDownTimer
import util.SharedPrefsHelper
import util.ToastHelper
import web.WebViewActivity

class SmsLoginFragment : BaseFragment() {
    private var countDownTimer: SimpleCountDownTimer? = null
    /**
     * Countdown length in milliseconds: 1 × 60 × 1000 = 60000, one minute. resetSendSmsCodeButton
     * also compares against it as a marker value.
     */
    private val countDownInterval = 1 * 60 * 1000L

    /**
     * Each change re-evaluates the login button from both flags, so it is enabled only when
     * neither field is empty; with phone "138" typed and the code blank, !false && !true gives
     * false.
     */
    private var mPhoneIsEmpty by Delegates.observable(true) { _, old, new ->
        view?.findViewById<QuickSandFontTextView>(R.id.mLoginBtn)?.isEnabled = !new && !mSmsCodeIsEmpty
    }

    /**
     * Mirrors mPhoneIsEmpty. Both flags start true, so these flags leave the login button disabled
     * until both fields have received text.
     */
    private var mSmsCodeIsEmpty by Delegates.observable(true) { _, old, new ->
        view?.findViewById<QuickSandFontTextView>(R.id.mLoginBtn)?.isEnabled = !new && !mPhoneIsEmpty
    }

    override fun getLayoutId() = R.layout.fragment_sms_login

    override fun initView() {
        requireView().findViewById<Button>(R.id.mCountryCodeBtn).apply {
            // With no country selected yet, the button shows an empty label until a
            // CountryCodeSelectEvent arrives.
            text = CountryCodeManager.selectedCountryCode?.showText() ?: ""
            setOnClickListener {
                startActivity(Intent(requireContext(), CountryCodeSelectActivity::class.java))
            }
        }

        requireView().findViewById<AppCompatCheckBox>(R.id.mAgreeCheckBox).let {
            // Switch the shared preferences to the "pax_user" file if another one is active
            if (SharedPrefsHelper.currentSpName != "pax_user") {
                val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                SharedPrefsHelper.sharedPreferences = sharedPreferences
                SharedPrefsHelper.editor = sharedPreferences.edit()
                SharedPrefsHelper.currentSpName = "pax_user"
            }
            // The switch above must happen first, because this read and the listener's write both
            // go through whatever preferences SharedPrefsHelper currently holds; the box is
            // unchecked when the key was never stored.
            it.isChecked = SharedPrefsHelper.sharedPreferences.getBoolean("AGREE_USER_POLICY", false)
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                SharedPrefsHelper.editor.putBoolean("AGREE_USER_POLICY", isChecked).apply()
            }
        }

        // Each tick with time left disables the send button and shows whole seconds, e.g. 42500 ms
        // left gives "42S" through integer division; a tick at zero or below hands over to
        // resetSendSmsCodeButton.
        countDownTimer = SimpleCountDownTimer(countDownInterval) { millisUntilFinished ->
            if (millisUntilFinished > 0) {
                view?.findViewById<QuickSandFontTextView>(R.id.mSendSmsCodeBtn)?.apply {
                    isEnabled = false
                    text = "${millisUntilFinished / 1000}S"
                }
            } else {
                resetSendSmsCodeButton(millisUntilFinished)
            }
        }

        requireView().findViewById<QuickSandFontTextView>(R.id.mSendSmsCodeBtn).setOnClickListener {
            // The three callbacks cover sending right away, sending from inside the dialog shown
            // by DialogHelper, and refusing with the exceed-limit toast. In both send paths the
            // countdown starts before the request is launched, and the phone number is read and
            // trimmed at that moment.
            SmsCodeRequestChecker.check(
                {
                    countDownTimer?.startCountDown()
                    launch {
                        AccountRepository.sendSmsCode(
                            requireView().findViewById<PowerfulEditText>(R.id.mEtPhoneNum).text.toString().trim()
                        )
                    }
                },
                {
                    DialogHelper.showDialog(requireContext()) {
                        countDownTimer?.startCountDown()
                        launch {
                            AccountRepository.sendSmsCode(
                                requireView().findViewById<PowerfulEditText>(R.id.mEtPhoneNum).text.toString().trim()
                            )
                        }
                    }
                },
                {
                    ToastHelper.show(getString(R.string.req_verify_code_exceed_limit), false)
                }
            )
        }

        requireView().findViewById<QuickSandFontTextView>(R.id.mLoginBtn).setOnClickListener {
            launch {
                AccountRepository.loginBySmsCode(
                    requireView().findViewById<PowerfulEditText>(R.id.mEtPhoneNum).text.toString().trim(),
                    requireView().findViewById<PowerfulEditText>(R.id.mEtSmsCode).text.toString().trim(),
                    envInfo = null
                ).let {
                    // Only a Success result records the "verify_code" login type and stops the
                    // countdown; any other result leaves the timer running and the send button
                    // locked.
                    if (it is ApiResult.Success) {
                        UserDataHelper.saveLoginType("verify_code")
                        countDownTimer?.cancel()
                        // Passing the full interval makes resetSendSmsCodeButton re-enable the
                        // button without building a new timer, so the cancelled one stays in the
                        // field.
                        resetSendSmsCodeButton(countDownInterval)
                        EventBus.getDefault().post(LoginSuccessEvent(it.data))
                    }
                }
                // Runs after the result is handled, whatever the result was.
                DialogHelper.dismissDialog()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.mQQLoginBtn).run {
            PaxApplication.get().isThirdPartyLoginAvailable()
            visibility = View.VISIBLE
            setOnClickListener {
                activity?.let { QQLoginActivity.startActivity(it) }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.mWXLoginBtn).let {
            PaxApplication.get().isThirdPartyLoginAvailable()
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                activity?.let { WXLoginActivity.startActivity(it) }
            }
        }

        // Every edit refreshes the phone flag, which in turn re-evaluates the login button.
        requireView().findViewById<PowerfulEditText>(R.id.mEtPhoneNum).addTextChangedListener {
            this.onTextChanged = { text, _, _, _ ->
                mPhoneIsEmpty = text.isEmpty()
            }
        }

        requireView().findViewById<PowerfulEditText>(R.id.mEtSmsCode).addTextChangedListener {
            this.onTextChanged = { text, _, _, _ ->
                mSmsCodeIsEmpty = text.isEmpty()
            }
        }

        requireView().findViewById<QuickSandFontTextView>(R.id.mUserPolicyTv).setOnClickListener {
            WebViewActivity.LoadUrl(requireActivity(), UrlManager.UserPolicy)
        }

        requireView().findViewById<QuickSandFontTextView>(R.id.mPrivacyPolicyTv).setOnClickListener {
            WebViewActivity.LoadUrl(requireActivity(), UrlManager.PrivacyPolicy)
        }
    }

    override fun onFirstVisible() {
    }

    /**
     * Cancelling here stops further ticks once the fragment is destroyed; the tick callback looks
     * the button up through view?, so a tick with no view changes nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAccountInputEvent(event: AccountInputEvent) {
        if (event.inputAccount != requireView().findViewById<PowerfulEditText>(R.id.mEtPhoneNum).text.toString()) {
            requireView().findViewById<PowerfulEditText>(R.id.mEtPhoneNum).run {
                setText(event.inputAccount)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCountryCodeSelectEvent(event: CountryCodeSelectEvent) {
        // The label uses the same showText() format as the initial value read from
        // CountryCodeManager in initView.
        requireView().findViewById<Button>(R.id.mCountryCodeBtn).run {
            text = event.countryCodeEntity.showText()
        }
    }

    /**
     * Always re-enables the button and restores its label. Any value other than countDownInterval,
     * such as the 0 passed when a countdown finishes, also swaps in a new 60000 ms timer with the
     * same tick behaviour, so the next send request starts a fresh count.
     */
    private fun resetSendSmsCodeButton(millis: Long) {
        view?.findViewById<QuickSandFontTextView>(R.id.mSendSmsCodeBtn)?.let {
            it.isEnabled = true
            it.text = getString(R.string.send_sms_code)
            // A fresh timer is only needed when the reset did not come with the full interval
            if (millis != countDownInterval) {
                countDownTimer = SimpleCountDownTimer(countDownInterval) { millisUntilFinished ->
                    if (millisUntilFinished > 0) {
                        view?.findViewById<QuickSandFontTextView>(R.id.mSendSmsCodeBtn)?.apply {
                            isEnabled = false
                            text = "${millisUntilFinished / 1000}S"
                        }
                    } else {
                        resetSendSmsCodeButton(millisUntilFinished)
                    }
                }
            }
        }
    }
}

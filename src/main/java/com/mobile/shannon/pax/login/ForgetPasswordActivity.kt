/*
 * Screen for resetting by SMS: a code is sent to a phone number and the code the user enters is
 * checked through LoginHelper. The pageType extra picks the mode: with "LOGIN" the user types the
 * phone, otherwise it is fixed to the signed-in user's phone. Two observable flags enable the SMS
 * and confirm buttons as the fields fill or empty. A 60-second countdown locks the SMS button
 * after each send until it runs out.
 */
package com.mobile.shannon.pax.login

import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityForgetPasswordBinding
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent
import com.mobile.shannon.pax.user.countrycode.CountryCodeSelectActivity
import com.mobile.shannon.pax.util.TickCountDownTimer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.TextWatcherBuilder
import ui.extensions.bindTextWatcher
import ui.extensions.setGoneIf
import kotlin.properties.Delegates

@Suppress("PrivatePropertyName")
class ForgetPasswordActivity : PaxBaseActivity() {

    override val pageTitle = "忘记密码页"

    private val pageType: String by lazy { intent.getStringExtra(INTENT_PARAMS_KEY_0) ?: "" }

    private val forgetBinding by lazy { ActivityForgetPasswordBinding.inflate(layoutInflater) }

    /**
     * Observers only run on assignment, so until the first change the buttons keep the enabled
     * state the layout gives them.
     */
    private var mPhoneIsEmpty: Boolean by Delegates.observable(true) { _, _, isEmpty ->
        getBinding().mSmsCodeBtn.isEnabled = !isEmpty
    }

    private var mSmsCodeIsEmpty: Boolean by Delegates.observable(true) { _, _, isEmpty ->
        getBinding().mConfirmBtn.isEnabled = !isEmpty
    }


    private var countDownTimer: TickCountDownTimer? = null
    private val smsTimeoutMillis = 60L * 1000

    override fun getViewBinding(): ViewBinding = getBinding()

    override fun initListeners() {

    }

    override fun initData() {
        LoginHelper.preloadInBackground()

        getBinding().mBackBtn.setOnClickListener { finish() }

        if (pageType == "LOGIN") {
            getBinding().mPhoneTipTv.setGoneIf(true)
        } else {
            getBinding().mCountryCodeBtn.setGoneIf(true)

            // Set by hand because the text watchers are bound further down, after setText has
            // filled the field, so no watcher sees this text.
            mPhoneIsEmpty = false

            getBinding().mEtPhoneNum.apply {
                isEnabled = false
                setText(getInitialAccount())
                background = ContextCompat.getDrawable(this@ForgetPasswordActivity, R.drawable.shape_login_edt_focus)
            }

            getBinding().mEtSmsCode.requestFocus()
        }

        countDownTimer = TickCountDownTimer(smsTimeoutMillis) { millisUntilFinished ->
            getBinding().mSmsCodeBtn.apply {
                // For example, 45000 ms left shows "45s". Integer division drops the rest, so
                // 45999 ms also shows "45s".
                if (millisUntilFinished > 0) {
                    isEnabled = false
                    text = "${millisUntilFinished / 1000}s"
                } else {
                    isEnabled = true
                    text = getString(R.string.sms_code_btn_text_before)
                }
            }
        }

        getBinding().mSmsCodeBtn.setOnClickListener {
            UserSession.sendSecurityCodeMultiForChangeEmail(this, getInitialAccount())
            (countDownTimer as CountDownTimer?)?.start()
        }

        getBinding().mConfirmBtn.setOnClickListener {
            LoginHelper.verifySmsCode(this, getInitialAccount(), getBinding().mEtSmsCode.text.toString())
        }

        val phoneWatcherBuilder = TextWatcherBuilder()
        phoneWatcherBuilder.onTextChanged = { s, _, _, _ ->
            mPhoneIsEmpty = s.isNullOrEmpty()
        }
        getBinding().mEtPhoneNum.bindTextWatcher { onTextChanged = phoneWatcherBuilder.onTextChanged }

        val smsCodeWatcherBuilder = TextWatcherBuilder()
        smsCodeWatcherBuilder.onTextChanged = { s, _, _, _ ->
            mSmsCodeIsEmpty = s.isNullOrEmpty()
        }
        getBinding().mEtSmsCode.bindTextWatcher { onTextChanged = smsCodeWatcherBuilder.onTextChanged }

        getBinding().mCountryCodeBtn.text = LoginHelper.currentCountry?.showText() ?: ""

        getBinding().mCountryCodeBtn.setOnClickListener { CountryCodeSelectActivity.startCountryCodeSelect(this) }
    }

    private fun getInitialAccount(): String {
        // In LOGIN mode the account is read from the phone field at call time. Otherwise it is the
        // signed-in user's phone, or an empty string when there is no user or phone.
        return if (pageType == "LOGIN") androidx.collection.a_2.g(getBinding().mEtPhoneNum) else {
            UserSession.currentUser?.phone ?: ""
        }
    }

    private fun getBinding(): ActivityForgetPasswordBinding = forgetBinding

    override fun onDestroy() {
        super.onDestroy()

        // Stops the ticks so the callback no longer writes to this screen's views after it is
        // gone.
        countDownTimer?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCountryCodeSelectEvent(event: CountryCodeSelectEvent) {
        getBinding().mCountryCodeBtn.text = event.countryCodeEntity.showText()
    }

}

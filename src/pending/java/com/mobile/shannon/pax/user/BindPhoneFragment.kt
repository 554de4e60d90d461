/*
 * Form for binding a phone from a phone number, an SMS code and a country code, with a send-code
 * button tied to a 60-second SmsCountDownTimer. Text watchers set mPhoneIsEmpty and
 * mSmsCodeIsEmpty, and the observers on those flags enable the bind button only when both are
 * false. Sending, binding and country picking are handed to listener objects that hold this
 * fragment. A chosen country code comes back through the event bus. The timer is built in initView
 * and cancelled in onDestroy.
 */
package com.mobile.shannon.pax.user

import common.core.module.app.user.BindClickListener
import common.core.module.app.user.CountdownTickCallback
import common.core.module.app.user.CountryCodeClickListener
import common.core.module.app.user.PhoneTextWatcher
import common.core.module.app.user.SendSmsClickListener
import common.core.module.app.user.SmsCodeTextWatcher
import common.core.module.app.util.SmsCountDownTimer
import common.core.module.app.util.view.addTextChangedListener
import common.core.module.app.manager.AppConfig

import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.fragment_bind_phone.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindPhoneFragment : BaseFragment() {

    var countDownTimer: SmsCountDownTimer? = null

    /**
     * 60,000 ms, which is also the value resetSendSmsCodeBtn compares against.
     */
    val countDownMillis = 60 * 1000L

    /**
     * Each assignment checks the new value against the other flag; for example, a typed phone
     * (false) while the code is still empty (true) keeps the button disabled.
     */
    var mPhoneIsEmpty: Boolean by Delegates.observable(true) { _, _, newValue ->
        val enable = !newValue && !mSmsCodeIsEmpty
        mBindBtn.isEnabled = enable
    }

    var mSmsCodeIsEmpty: Boolean by Delegates.observable(true) { _, _, newValue ->
        val enable = !newValue && !mPhoneIsEmpty
        mBindBtn.isEnabled = enable
    }

    // Restores the send-code button; a fresh timer is prepared when the countdown did not run its full length.
    fun resetSendSmsCodeBtn(millis: Long) {
        // The null-safe call skips all of this when the button view lookup returns null.
        mSendSmsCodeBtn?.apply {
            isEnabled = true
            text = getString(2131755920)
            // For example, millis 60000 keeps the current timer, while any other value, such as
            // 23000, replaces countDownTimer with a new full-length one.
            if (millis != countDownMillis) {
                countDownTimer = SmsCountDownTimer(countDownMillis, 1000L, CountdownTickCallback(this@BindPhoneFragment, countDownMillis))
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // Ticks every 1000 ms over countDownMillis, and the tick callback is given the same total.
        countDownTimer = SmsCountDownTimer(countDownMillis, 1000L, CountdownTickCallback(this, countDownMillis))

        mSendSmsCodeBtn.setOnClickListener(SendSmsClickListener(this))
        mEtPhoneNum.addTextChangedListener {
            watcher = PhoneTextWatcher(this@BindPhoneFragment)
        }
        mEtSmsCode.addTextChangedListener {
            watcher = SmsCodeTextWatcher(this@BindPhoneFragment)
        }
        mBindBtn.setOnClickListener(BindClickListener(this))

        // Falls back to empty label text when no country code is selected in AppConfig.
        val countryCodeText = AppConfig.getSelectedCountryCode()?.showText() ?: ""
        mCountryCodeBtn.run {
            text = countryCodeText
            setOnClickListener(CountryCodeClickListener(this@BindPhoneFragment))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so it does not keep ticking after the fragment is destroyed.
        countDownTimer?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCountryCodeSelectEvent(event: CountryCodeSelectEvent) {
        // Only the button label is updated from the event's entity here.
        mCountryCodeBtn.text = event.countryCodeEntity.showText()
    }

    override fun getLayoutId(): Int = 2131427515

}

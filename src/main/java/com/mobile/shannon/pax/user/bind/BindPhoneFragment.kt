/*
 * Runs the phone-binding form: phone number and SMS code fields, a country-code button, a
 * send-code button with a one-minute countdown, and the bind and change-bind buttons.
 * inflateBinding looks up every required view and stores the binding. initData then wires each
 * button to BindPhoneClickListener and each field to BindPhoneCallback, and only an index tells
 * them apart. The countdown timer lives with the view: initData creates it, resetCountdown may
 * replace it, and it is cancelled when the view or the fragment is destroyed.
 */
package com.mobile.shannon.pax.user.bind

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.mobile.pitaya.appdomestic.CountdownTickListener
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentBindPhoneBinding
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent
import com.mobile.shannon.pax.entity.user.ThirdPartyVerifyCodeResponse
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.util.TickCountDownTimer
import com.mobile.shannon.pax.widget.PowerfulEditText
import com.mobile.shannon.pax.widget.QuickSandFontTextView

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ui.extensions.bindTextWatcher
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * 绑定手机fragment
 *
 * **/

class BindPhoneFragment : BaseFragment() {

    /**
     * Non-null only from inflateBinding until onDestroyView; every binding!! here and in
     * BindPhoneActivity throws outside that window.
     */
    var binding: FragmentBindPhoneBinding? = null

    var countDownTimer: TickCountDownTimer? = null

    var thirdPartyVerifyResponse: ThirdPartyVerifyCodeResponse? = null

    /**
     * The same 60000 ms is given to the timer and to its listener, and resetCountdown compares
     * against it.
     */
    val countDownInterval = 60000L // 倒计时长度: 默认1分钟

    /**
     * Both flags are backed by ButtonEnabledProperty with this fragment and indices 0 and 1, so
     * setting either one runs that delegate instead of storing a plain field.
     */
    var phoneIsEmpty: Boolean by ButtonEnabledProperty(this, 0)
    var smsCodeIsEmpty: Boolean by ButtonEnabledProperty(this, 1)

    /**
     * Both come from BindPhoneFragmentLazy by index and are computed on first access;
     * isSmsCodeRequired is a String, not a Boolean.
     */
    val thirdBindKey by lazy(BindPhoneFragmentLazy<String>(this, 0))
    val isSmsCodeRequired by lazy(BindPhoneFragmentLazy<String>(this, 1))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_bind_phone, container, false)
        // id holds the view being looked up, so a missing one can be reported
        var id = R.id.mBindBtn
        run {
            // Each failed lookup jumps out of run with id still naming that view; for example, a
            // missing mEtSmsCode leaves id at R.id.mEtSmsCode, and the exception reports its
            // resource name.
            val mBindBtn = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            id = R.id.mChangeBindBtn
            val mChangeBindBtn = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            id = R.id.mConfirmBindBtn
            val mConfirmBindBtn = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            id = R.id.mCountryCodeBtn
            val mCountryCodeBtn = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.mDescTv
            val mDescTv = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            id = R.id.mDescTv1
            val mDescTv1 = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            id = R.id.mEtPhoneNum
            val mEtPhoneNum = ViewBindings.findChildViewById<PowerfulEditText>(view, id) ?: return@run
            id = R.id.mEtSmsCode
            val mEtSmsCode = ViewBindings.findChildViewById<PowerfulEditText>(view, id) ?: return@run
            id = R.id.mHintContainer
            val mHintContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@run
            id = R.id.mSendSmsCodeBtn
            val mSendSmsCodeBtn = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            id = R.id.mTitleTv
            val mTitleTv = ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            id = R.id.mTitleTv1
            ViewBindings.findChildViewById<QuickSandFontTextView>(view, id) ?: return@run
            // The root must be a ConstraintLayout or the cast throws; the binding is also kept in
            // the field before it is returned.
            return FragmentBindPhoneBinding(view as ConstraintLayout, mBindBtn, mChangeBindBtn, mConfirmBindBtn, mCountryCodeBtn, mDescTv, mDescTv1, mEtPhoneNum, mEtSmsCode, mHintContainer, mSendSmsCodeBtn, mTitleTv).also { binding = it }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun initView() {

    }


    override fun initData() {
        // A non-blank thirdBindKey shows mTitleTv and hides mDescTv.
        if (!thirdBindKey.isBlank()) {
            binding!!.mTitleTv.setVisibleIf(true)
            binding!!.mDescTv.setGoneIf(true)
        }
        // A fresh timer for the full interval; its listener gets this fragment, the same interval
        // and index 1.
        countDownTimer = TickCountDownTimer(countDownInterval, CountdownTickListener(this, countDownInterval, 1))
        // The buttons are told apart by the index passed to BindPhoneClickListener, 0 to 4, with
        // each index used once.
        binding!!.mSendSmsCodeBtn.setOnClickListener(BindPhoneClickListener(this, 0))
        // mEtPhoneNum and mEtSmsCode share the watcher setup and differ only by callback index, 0 and 1.
        binding!!.mEtPhoneNum.bindTextWatcher {
            afterTextChanged = (BindPhoneCallback(this@BindPhoneFragment, 0))
        }
        binding!!.mEtSmsCode.bindTextWatcher {
            afterTextChanged = (BindPhoneCallback(this@BindPhoneFragment, 1))
        }
        binding!!.mBindBtn.setOnClickListener(BindPhoneClickListener(this, 1))
        // With no current country, mCountryCodeBtn is left empty.
        val displayCountryCode = "${LoginHelper.currentCountry?.showText() ?: ""}"
        binding!!.mCountryCodeBtn.text = displayCountryCode
        binding!!.mCountryCodeBtn.setOnClickListener(BindPhoneClickListener(this, 2))
        binding!!.mConfirmBindBtn.setOnClickListener(BindPhoneClickListener(this, 3))
        binding!!.mChangeBindBtn.setOnClickListener(BindPhoneClickListener(this, 4))
    }


    fun bindPhone() {
        // The number is read here, before the coroutine starts, so later edits to the field do not
        // change what sendSmsCodeCoroutine gets.
        val phoneNum = androidx.collection.a_2.g(binding!!.mEtPhoneNum)
        launch { sendSmsCodeCoroutine(phoneNum) }
    }


    /**
     * Re-enables mSendSmsCodeBtn with the send label. A fresh full-length timer is made unless behindTimeMillis
     * equals countDownInterval.
     */
    fun resetCountdown(behindTimeMillis: Long) {
        binding!!.mSendSmsCodeBtn.apply {
            this.isEnabled = true
            this.text = getString(R.string.send_sms_code)
        }
        // Example: called with 60000, the current timer is kept; called with 15000, it is replaced
        // by a new 60000 ms timer.
        if (behindTimeMillis != countDownInterval) {
            countDownTimer = TickCountDownTimer(countDownInterval, CountdownTickListener(this, countDownInterval, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer goes with the view (initData makes a new one), so no tick reads a null binding.
        countDownTimer?.cancel()
        // Cleared so the destroyed view hierarchy is not held; the fields need a new binding
        // before they are used again.
        binding = null
    }

    /**
     * EventBus delivers on the main thread, so mCountryCodeBtn can be set directly. binding!! throws if the view
     * is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCountryCodeSelectEvent(event: CountryCodeSelectEvent) {
        val showCountryCode = event.countryCodeEntity.showText()
        binding!!.mCountryCodeBtn.text = showCountryCode
    }


}

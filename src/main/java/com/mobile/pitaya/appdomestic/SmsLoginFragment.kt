/*
 * Provides the SMS-code login page. initData wires the page's controls: the country code, the
 * policy checkbox restored from the "pax_user" preferences, a 60-second countdown for resending
 * the code, login buttons and input watchers. The view binding is set in inflateBinding and nulled
 * in onDestroyView, and every method that dereferences it with !! needs the view to still exist.
 * When the countdown finishes, the send button is re-enabled and, if needed, a fresh full-length
 * timer is created for the next send.
 */
package com.mobile.pitaya.appdomestic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mobile.pitaya.appdomestic.databinding.FragmentSmsLoginBinding
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent
import com.mobile.shannon.pax.entity.user.AccountInputEvent
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.util.TickCountDownTimer
import com.mobile.shannon.pax.PaxApplication
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PrefsHolder
import ui.extensions.bindTextWatcher
import ui.extensions.setVisibleIf

/**
 * 手机短信登录页
 */
class SmsLoginFragment : BaseFragment() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // attachToParent is false because the fragment manager adds the returned view to its
        // container.
        val binding = FragmentSmsLoginBinding.inflate(inflater, container, false)
        // The binding is kept so that the event handlers and the countdown callback can reach the
        // views.
        this.binding = binding
        return binding
    }

    override fun initView() {

    }

    var binding: FragmentSmsLoginBinding? = null
    var countdownTimer: TickCountDownTimer? = null
    /**
     * 60 × 1000 = 60,000 ms, which is both the countdown length and the value onCountdownFinished
     * compares against.
     */
    val countdownMillis = 60 * 1000L

    var phoneEmptyFlag: Boolean by ButtonStateObserver(this, 0)
    var smsCodeEmptyFlag: Boolean by ButtonStateObserver(this, 1)


    override fun initData() {
        val binding = this.binding!!

        val countryCodeButton = binding.countryCodeButton
        // With no current country, the button shows empty text.
        countryCodeButton.text = LoginHelper.currentCountry?.showText() ?: ""
        countryCodeButton.setOnClickListener(SmsLoginClickListener(this, 0))

        // 切换到用户偏好文件
        if (PrefsHolder.spName != "pax_user") {
            // PrefsHolder is shared global state, so this swap changes the file that all later
            // PrefsHolder reads and writes use; the editor is recreated so that it writes to the
            // new file.
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        // When the key has never been saved, the box starts unchecked.
        val checked = PrefsHolder.sharedPreferences.getBoolean(
            "AGREE_USER_POLICY",
            false
        )
        binding.agreeCheckBox.isChecked = checked
        binding.agreeCheckBox.setOnCheckedChangeListener(PolicyCheckListener(0))

        // The timer is created once here; onCountdownFinished replaces it after a run.
        countdownTimer =
            TickCountDownTimer(countdownMillis, CountdownTickListener(this, countdownMillis, 0))

        binding.sendSmsCodeView.setOnClickListener(SmsLoginClickListener(this, 2))
        binding.loginView.setOnClickListener(SmsLoginClickListener(this, 3))

        binding.qqLoginView.apply {
            visibility = View.VISIBLE
            setOnClickListener(SmsLoginClickListener(this@SmsLoginFragment, 4))
        }

        binding.wechatLoginView.apply {
            visibility = View.VISIBLE
            setOnClickListener(SmsLoginClickListener(this@SmsLoginFragment, 5))
        }

        binding.huaweiLoginView.apply {
            // 要求已附着到 Activity
            requireActivity()
            // The Huawei button is visible only when HuaweiAuthHolder reports the feature enabled.
            setVisibleIf(HuaweiAuthHolder.isHuaweiLianYunEnabled())
            setOnClickListener(SmsLoginClickListener(this@SmsLoginFragment, 6))
        }

        binding.phoneInputView.bindTextWatcher { afterTextChanged = SmsLoginCallback(this@SmsLoginFragment, 1) }
        binding.smsCodeInputView.bindTextWatcher { afterTextChanged = SmsLoginCallback(this@SmsLoginFragment, 0) }
        binding.agreementView.setOnClickListener(SmsLoginClickListener(this, 7))
        binding.privacyPolicyView.setOnClickListener(SmsLoginClickListener(this, 1))
    }

    companion object {
        // 倒计时结束：恢复获取验证码按钮
        @JvmStatic
        fun onCountdownFinished(fragment: SmsLoginFragment, millisLeft: Long) {
            // This throws if the view was already destroyed when the callback runs.
            val sendSmsCodeView = fragment.binding!!.sendSmsCodeView
            sendSmsCodeView.isEnabled = true
            sendSmsCodeView.text = fragment.getString(R.string.get_sms_code)
            val countdownMillis = fragment.countdownMillis
            // The timer is kept if the reported time left equals the full duration; otherwise it
            // is replaced. For example, a finish reported with 0 ms left gives 0 ≠ 60,000, so a
            // new 60-second timer is created.
            if (millisLeft != countdownMillis) {
                fragment.countdownTimer = TickCountDownTimer(
                    countdownMillis,
                    CountdownTickListener(fragment, countdownMillis, 0)
                )
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The timer is also cancelled in onDestroyView, so it does not outlive the view.
        countdownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.cancel()
        // After this, a handler that runs while the fragment has no view would fail on binding!!.
        binding = null
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCountryCodeSelectEvent(event: CountryCodeSelectEvent) {
        // The country selected on another page becomes the button text, in the same showText()
        // format used in initData.
        binding!!.countryCodeButton.text = event.countryCodeEntity.showText()
    }

    //接收其他页面输入的账号
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAccountInputEvent(event: AccountInputEvent) {
        val binding = this.binding!!
        // The text is set only when it differs, because setText restarts the text watcher and
        // moves the cursor even for identical text.
        if (event.inputAccount != binding.phoneInputView.text.toString()) {
            binding.phoneInputView.setText(event.inputAccount)
        }
    }
}

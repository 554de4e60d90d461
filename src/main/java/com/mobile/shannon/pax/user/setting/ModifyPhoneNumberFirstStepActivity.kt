package com.mobile.shannon.pax.user.setting

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityForgetPasswordBinding
import com.mobile.shannon.pax.user.bind.BindPhoneActivity
import com.mobile.shannon.pax.util.TickCountDownTimer
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf

/**
 * 修改手机号, first step: the code texted to the account's phone (mailed to its email when it has
 * no phone) is checked by the server (POST set/verify); then the bind-phone screen takes the new
 * number. Uses the forgot-password layout, as ModifyEmailFirstStepActivity does.
 */
open class ModifyPhoneNumberFirstStepActivity : PaxBaseActivity() {

    override val pageTitle = "修改手机号页"

    val binding by lazy { ActivityForgetPasswordBinding.inflate(layoutInflater) }

    private var countDownTimer: TickCountDownTimer? = null

    override fun getViewBinding(): ViewBinding = binding

    /** Where the code goes: here the signed-in account's phone, else its email. */
    open fun account(): String = UserSession.currentUser?.run { phone?.ifBlank { null } ?: email } ?: ""

    override fun initView() {
        binding.mBackBtn.setOnClickListener { finish() }
        binding.mTitleTv.setText(R.string.change_phone_num)
        binding.mCountryCodeBtn.setGoneIf(true)
        binding.mEtPhoneNum.setText(account())
        binding.mEtPhoneNum.isEnabled = false
        binding.mSmsCodeBtn.isEnabled = true
        binding.mConfirmBtn.isEnabled = true
        // The button shows the seconds left until a new code may be asked for.
        countDownTimer = TickCountDownTimer(60_000L) { left ->
            binding.mSmsCodeBtn.isEnabled = left <= 0
            binding.mSmsCodeBtn.text = if (left > 0) "${left / 1000}s" else getString(R.string.sms_code_btn_text_before)
        }
        binding.mSmsCodeBtn.setOnClickListener { sendCode() }
        binding.mConfirmBtn.setOnClickListener { launch { confirm(binding.mEtSmsCode.text.toString()) } }
    }

    open fun sendCode() {
        UserSession.sendSecurityCodeMultiForChangeEmail(this, account())
        countDownTimer?.start()
    }

    /**
     * A wrong code shows the server's message (the request helper's toast). set/verify signs the
     * account in again, which drops the kept user: it is the same account, so it is kept again.
     */
    suspend fun confirm(code: String) {
        val user = UserSession.currentUser
        UserSession.verifySmsCode(account(), code, null) {
            UserSession.currentUser = user
            UserSession.saveUserInfoToPrefs()
            startActivity(nextStep())
            finish()
        }
    }

    /** The screen that takes the new number. */
    open fun nextStep(): Intent = Intent(this, BindPhoneActivity::class.java).putExtra("BIND_TYPE", "BIND")

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
}

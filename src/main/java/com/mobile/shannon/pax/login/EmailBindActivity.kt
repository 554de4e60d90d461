package com.mobile.shannon.pax.login

import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityEmailBindBinding
import com.mobile.shannon.pax.util.TickCountDownTimer
import kotlinx.coroutines.launch
import ui.extensions.bindTextWatcher
import ui.extensions.setVisibleIf

/**
 * 绑定邮箱, the step after ModifyEmailFirstStepActivity: the new email, the code sent to it
 * (EmailBindSendCodeTask) and, when the account has no password yet, a password keeping the rules
 * (EmailInputChangeListener) go to POST email/bind (EmailBindSubmitTask), which closes the screen.
 */
class EmailBindActivity : PaxBaseActivity() {

    override val pageTitle = "绑定邮箱页"

    private val mBinding by lazy { ActivityEmailBindBinding.inflate(layoutInflater) }

    /** Both password rules kept (EmailInputChangeListener sets it). */
    var mPasswordFormatValid = false

    /** The send button shows the seconds left until another code may be asked for. */
    val mCountDownTimer by lazy {
        TickCountDownTimer(60_000L) { left ->
            mBinding.mSendCodeBtn.isEnabled = left <= 0
            mBinding.mSendCodeBtn.text = if (left > 0) "${left / 1000}s" else getString(R.string.sms_code_btn_text_before)
        }
    }

    fun getBinding(): ActivityEmailBindBinding = mBinding

    override fun getViewBinding(): ViewBinding = mBinding

    /** Logging in by email needs a password: asked for when the account has none. */
    fun isPasswordRequired(): Boolean = UserSession.currentUser?.passwordExist != true

    fun checkConfirmEnabled() {
        mBinding.mConfirmBtn.isEnabled = LoginHelper.isValidEmail(mBinding.mEmailEt.text.toString().trim()) &&
            mBinding.mVerifyCodeEt.text.toString().trim().length >= 6 && (!isPasswordRequired() || mPasswordFormatValid)
    }

    override fun initView() {
        mBinding.mBackBtn.setOnClickListener { finish() }
        mBinding.mPasswordLayout.setVisibleIf(isPasswordRequired())
        mBinding.mEmailEt.bindTextWatcher { afterTextChanged = { it?.let(EmailInputChangeListener(this@EmailBindActivity, 0)) } }
        mBinding.mVerifyCodeEt.bindTextWatcher { afterTextChanged = { it?.let(EmailInputChangeListener(this@EmailBindActivity, 1)) } }
        mBinding.mPasswordEt.bindTextWatcher { afterTextChanged = { it?.let(EmailInputChangeListener(this@EmailBindActivity, 2)) } }
        mBinding.mSendCodeBtn.setOnClickListener {
            if (!LoginHelper.isValidEmail(mBinding.mEmailEt.text.toString().trim())) {
                Toast.makeText(this, R.string.please_input_valid_email, Toast.LENGTH_SHORT).show()
            } else {
                mBinding.mSendCodeBtn.isEnabled = false
                launch { EmailBindSendCodeTask(this@EmailBindActivity) }
            }
        }
        mBinding.mConfirmBtn.setOnClickListener { launch { EmailBindSubmitTask(this@EmailBindActivity) } }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer.cancel()
    }
}

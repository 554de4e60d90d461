package com.mobile.shannon.pax.login

import android.content.Intent
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityEmailVerifyBinding
import com.mobile.shannon.pax.entity.user.LoginResponse
import kotlinx.coroutines.launch
import ui.extensions.bindTextWatcher

/**
 * 邮箱验证码页 (extra "email"): the code mailed to the email (POST email/verifycode/v2, again after
 * a 60 s countdown). For "login" the code signs in to the email's account (POST set/verify); for
 * "register" it makes the account (POST login/v4 with the code), whose password
 * PasswordInputActivity then sets.
 */
class EmailVerifyActivity : PaxBaseActivity() {

    override val pageTitle = "邮箱验证码页"

    private val mBinding by lazy { ActivityEmailVerifyBinding.inflate(layoutInflater) }

    private val mEmail by lazy { intent.getStringExtra("email") ?: "" }

    private val mType by lazy { PaxPrefs.getInternationalLoginType() ?: "" }

    /** Seconds before the code may be sent again. */
    private var mCountDownTime = 0

    override fun getViewBinding(): ViewBinding = mBinding

    override fun initView() {
        if (mEmail.isBlank()) finish()
        mBinding.mBackBtn.setOnClickListener { finish() }
        mBinding.mTitleTv.text = getString(if (mType == "register") R.string.create_a_new_account else R.string.email_verify)
        mBinding.mSentToTv.text = getString(R.string.verify_code_already_sent_to) + mEmail
        mBinding.mConfirmBtn.text = getString(if (mType == "register") R.string.continue_txt else R.string.login)
        mBinding.mVerifyCodeEt.bindTextWatcher { afterTextChanged = { mBinding.mConfirmBtn.isEnabled = (it?.length ?: 0) >= 6 } }
        mBinding.mResendTv.setOnClickListener {
            if (mCountDownTime > 0) {
                Toast.makeText(this, R.string.verify_code_has_been_sent, Toast.LENGTH_SHORT).show()
            } else {
                sendCode()
            }
        }
        mBinding.mConfirmBtn.setOnClickListener { launch { confirm(mBinding.mVerifyCodeEt.text.toString().trim()) } }
    }

    override fun initData() {
        sendCode()
    }

    private fun sendCode() {
        mCountDownTime = 60
        tick()
        UserSession.sendSecurityCodeMultiForChangeEmail(this, mEmail)
    }

    private fun tick() {
        mBinding.mCountDownTv.text = mCountDownTime.toString()
        if (mCountDownTime > 0) {
            mBinding.mCountDownTv.postDelayed({
                mCountDownTime -= 1
                tick()
            }, 1000)
        }
    }

    /** A wrong code shows the server's message (the request helper's toast) and keeps the screen. */
    private suspend fun confirm(code: String) {
        if (mType == "register") {
            if (UserSession.loginByCredential("email", mEmail, null, code, null, null) is SuccessResult) {
                startActivity(Intent(this, PasswordInputActivity::class.java).putExtra("email", mEmail))
                finish()
            }
        } else {
            UserSession.verifySmsCode(mEmail, code, null) { LoginHelper.handleLoginResponse(this, it as LoginResponse) }
        }
    }
}

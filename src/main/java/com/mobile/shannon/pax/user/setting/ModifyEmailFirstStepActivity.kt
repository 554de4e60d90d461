package com.mobile.shannon.pax.user.setting

import android.text.InputType
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.login.LoginHelper
import ui.extensions.setVisibleIf

/**
 * 修改邮箱: the new email, the code mailed to it (POST email/verifycode/v2) and the password for
 * logging in by email go to POST email/bind in one step. The screen of the phone's first step,
 * with the email typed in and the password field shown.
 */
class ModifyEmailFirstStepActivity : ModifyPhoneNumberFirstStepActivity() {

    override val pageTitle = "修改邮箱页"

    override fun account(): String = binding.mEtPhoneNum.text.toString().trim()

    override fun initView() {
        super.initView()
        binding.mTitleTv.setText(R.string.change_email)
        binding.mPhoneTipTv.setText(R.string.change_email_tip)
        binding.mEtPhoneNum.isEnabled = true
        binding.mEtPhoneNum.setHint(R.string.email_hint)
        binding.mEtPhoneNum.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.mEtPassword.setVisibleIf(true)
        binding.mConfirmBtn.setText(R.string.confirm)
    }

    override fun sendCode() {
        if (LoginHelper.isValidEmail(account())) {
            super.sendCode()
        } else {
            SharedPrefsUtils.showToast(getString(R.string.please_input_valid_email))
        }
    }

    override suspend fun confirm(code: String) {
        if (UserSession.bindEmail(account(), binding.mEtPassword.text.toString(), code) is SuccessResult<*>) {
            SharedPrefsUtils.showToast(getString(R.string.bind_success))
            finish()
        }
    }
}

package com.mobile.shannon.pax.user.setting

import android.content.Intent
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.login.EmailBindActivity

/**
 * 修改邮箱, first step: as the phone's first step, the code texted to the account's phone (mailed to
 * its email when it has no phone) is checked (POST set/verify); then EmailBindActivity takes the
 * new email.
 */
class ModifyEmailFirstStepActivity : ModifyPhoneNumberFirstStepActivity() {

    override val pageTitle = "修改邮箱页"

    override fun initView() {
        super.initView()
        binding.mTitleTv.setText(R.string.change_email)
        binding.mPhoneTipTv.setText(R.string.change_email_verify_tip)
    }

    override fun nextStep(): Intent = Intent(this, EmailBindActivity::class.java)
}

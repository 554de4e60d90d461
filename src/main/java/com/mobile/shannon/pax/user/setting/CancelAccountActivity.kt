package com.mobile.shannon.pax.user.setting

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityCancelAccountBinding
import com.mobile.shannon.pax.entity.user.VerifySmsCodeRequest
import com.mobile.shannon.pax.login.LoginHelper
import kotlinx.coroutines.launch

/**
 * 注销账号: after the security check (a code sent to the account's phone or email), POST
 * user/cancel closes the account and the app logs out to the login screen, which says so.
 */
class CancelAccountActivity : PaxBaseActivity() {

    override val pageTitle = "注销账号页"

    private val binding by lazy { ActivityCancelAccountBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        binding.mBackBtn.setOnClickListener { finish() }
        binding.mCancelAccountBtn.setOnClickListener {
            LoginHelper.showSecurityVerifyDialog(this) { code ->
                launch {
                    // A wrong code shows the server's message (the request helper's toast).
                    val result = UserSession.executeRequest { UserSession.api.cancelAccount(VerifySmsCodeRequest(verificationCode = code)) }
                    if (result is SuccessResult) {
                        UserSession.logout(getString(R.string.account_close_hint))
                    }
                }
            }
        }
    }
}

package com.mobile.shannon.pax.login

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.databinding.ActivityEmailInputBinding
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import ui.extensions.bindTextWatcher
import ui.extensions.setGoneIf

/**
 * 邮箱输入页: the email of the account to log in to or to create ([mType], the stored login type
 * "login" or "register"). Next looks the email up (GET login/is_registered) and
 * [EmailRegisterInfoCallback] opens the password or the code screen.
 */
class EmailInputActivity : PaxBaseActivity() {

    override val pageTitle = "邮箱输入页"

    private val mBinding by lazy { ActivityEmailInputBinding.inflate(layoutInflater) }

    val mType = lazy { PaxPrefs.getInternationalLoginType() ?: "" }

    override fun getViewBinding(): ViewBinding = mBinding

    fun getBinding() = mBinding

    override fun initView() {
        mBinding.mBackBtn.setOnClickListener { finish() }
        mBinding.mTitleTv.text = getString(if (mType.value == "register") R.string.create_a_new_account else R.string.login)
        // Every edit resets the focused background and hides the error tip (CaseDispatcher's case
        // 17). Next is enabled only for a valid email.
        mBinding.mEmailEt.bindTextWatcher {
            afterTextChanged = {
                mBinding.mEmailInputLayout.setBackgroundResource(R.drawable.shape_login_edt_focus)
                mBinding.mErrorTipTv.setGoneIf(true)
                mBinding.mNextBtn.isEnabled = LoginHelper.isValidEmail(it.toString())
            }
        }
        mBinding.mNextBtn.setOnClickListener {
            val email = mBinding.mEmailEt.text.toString().trim()
            DialogHelper.showLoading(this)
            launch { EmailInputContinuation(email, this@EmailInputActivity)() }
        }
    }

    override fun initData() {}
}

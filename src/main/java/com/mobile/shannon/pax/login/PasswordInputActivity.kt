/*
 * Password step shared by login and registration, chosen by the login type string ("login" or
 * "register"). The account comes from the email or phone extra, with email taking priority, and
 * the screen closes at once if the type or the account is missing. The title, the button text and
 * whether the password rules, forgot-password and SMS-login links show all follow the type. The
 * confirm button passes the type, account kind, account and password to
 * LoginHelper.submitPassword.
 */
package com.mobile.shannon.pax.login

import android.content.Intent
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityPasswordInputBinding
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.util.LanguageUtils
import ui.extensions.bindTextWatcher
import ui.extensions.setVisibleIf

@Suppress("PrivatePropertyName")
class PasswordInputActivity : PaxBaseActivity() {
    override val pageTitle = "邮箱密码输入页"

    companion object {
        const val DEFAULT_INT = 0
    }

    private val binding by lazy { ActivityPasswordInputBinding.inflate(layoutInflater) }
    /**
     * Falls back to the stored international login type, then to an empty string, which makes
     * initData close the screen.
     */
    private val loginType: String by lazy { intent.getStringExtra(INTENT_PARAMS_KEY_0) ?: PaxPrefs.getInternationalLoginType() ?: "" }
    private val email: String by lazy { intent.getStringExtra(INTENT_PARAMS_EMAIL) ?: "" }
    private val phone: String by lazy { intent.getStringExtra(INTENT_PARAMS_PHONE) ?: "" }
    private val hintText: String by lazy { intent.getStringExtra(INTENT_PARAMS_HINT) ?: "" }

    private val accountTextColor: Int by lazy { intent.getIntExtra(INTENT_PARAMS_COLOR, DEFAULT_INT) }

    /**
     * Uses the same email-then-phone order as getAccountType, so the two always describe the same
     * value; when both extras are set, both pick the email.
     */
    private fun getAccount(): String {
        return when {
            !email.isBlank() -> email
            !phone.isBlank() -> phone
            else -> ""
        }
    }

    private fun getAccountType(): String {
        return when {
            !email.isBlank() -> "email"
            !phone.isBlank() -> "phone"
            else -> ""
        }
    }

    private val accountText: String by lazy { intent.getStringExtra(INTENT_PARAMS_ACCOUNT_TEXT) ?: "" }
    override fun getViewBinding(): ViewBinding {
        return getBinding()
    }

    override fun initListeners() {

    }

    override fun initData() {
        // Returns before any listener is wired, so a screen that is closing cannot submit.
        if (getLoginType().isBlank()
            || getAccount().isBlank()
        ) {
            finish()
            return
        }

        getBinding().mBackBtn.setOnClickListener { finish() }

        // Any type other than login or register shows the data error text in both the title and
        // the confirm button.
        getBinding().mTitleTv.text = when (getLoginType()) {
            "login" -> getString(R.string.please_input_password)
            "register" -> getString(R.string.create_a_new_account)
            else -> getString(R.string.data_error)
        }

        getBinding().mHintTv.apply {
            setVisibleIf(!accountText.isBlank())
            text = accountText
            setTextColor(accountTextColor)
        }

        getBinding().mAccountTv.apply {
            setVisibleIf(!getAccount().isBlank())
            text = getString(R.string.account_prefix) + getAccount()
        }

        getBinding().mPasswordRuleTitleTv.setVisibleIf(getLoginType() == "register")
        getBinding().mPasswordRuleTv.setVisibleIf(getLoginType() == "register")

        getBinding().mOtherOptionLayout.orientation = if (LanguageUtils.isChinese()) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

        getBinding().mForgetPasswordTv.apply {
            setVisibleIf(getLoginType() == "login")
            setOnClickListener {
                startActivity(
                    Intent(this@PasswordInputActivity, ForgetPasswordActivity::class.java)
                        .putExtra(INTENT_PARAMS_KEY_0, "LOGIN")
                )
            }
        }

        // Confirm starts disabled (set below) and is enabled once the password field holds at
        // least one character.
        getBinding().mEtPassword.bindTextWatcher { onTextChanged = { s, _, _, _ ->
            getBinding().mConfirmBtn.apply {
                isEnabled = !s.isNullOrEmpty()
            }
        } }

        getBinding().mSmsLoginTv.apply {
            setVisibleIf(getLoginType() == "login")
            // Only closes this screen; no new screen is started.
            setOnClickListener { finish() }
        }

        getBinding().mConfirmBtn.apply {
            isEnabled = false

            text = when (getLoginType()) {
                "login" -> getString(R.string.login)
                "register" -> getString(R.string.continue_txt)
                else -> getString(R.string.data_error)
            }

            setOnClickListener {
                LoginHelper.submitPassword(
                    this@PasswordInputActivity,
                    getLoginType(),
                    getAccountType(),
                    getAccount(),
                    getBinding().mEtPassword.text.toString()
                )
            }
        }
    }

    /**
     * JvmName keeps these functions from clashing with the JVM getters generated for the delegated
     * properties of the same names.
     */
    @JvmName("binding0") private fun getBinding() = binding

    @JvmName("loginType0") private fun getLoginType() = loginType
}

package com.mobile.shannon.pax.login

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityResetPasswordBinding
import com.mobile.shannon.pax.read.category.DirectoryTextWatcher
import com.mobile.shannon.pax.util.highlightKeywords
import ui.extensions.TextWatcherBuilder
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * Sets or resets a password, with the layout chosen by mMode: "SETTING", "WRITING" or any other
 * value.
 */
class ResetPasswordActivity : PaxBaseActivity() {

    override val pageTitle = "设置/重置密码页"

    private val mBinding by lazy { ActivityResetPasswordBinding.inflate(layoutInflater) }

    private val mMode by lazy(ResetPasswordValueProvider(this, 1))

    /**
     * Every assignment goes through ResetButtonObserver. Kind 0 is for the password flag and kind
     * 1 for the confirmation flag.
     */
    var mPasswordIsEmpty by ResetButtonObserver(this, 0)
    var mConfirmPasswordIsEmpty by ResetButtonObserver(this, 1)

    val mPageExtra by lazy(ResetPasswordValueProvider(this, 2))

    override fun getViewBinding(): ViewBinding {
        return mBinding
    }

    override fun initData() {}

    override fun initView() {
        mBinding.b.setOnClickListener(ResetPasswordCallback(this, 0))
        // Mode strings are matched exactly. Any other value only hides h and keeps the default
        // texts.
        when (mMode) {
            "SETTING" -> {
                mBinding.g.setGoneIf(true)
                mBinding.f.text = getString(R.string.confirm)
                mBinding.c.setGoneIf(true)
            }

            "WRITING" -> {
                mBinding.i.text = getString(R.string.set_doc_password)
                mBinding.g.text = getString(R.string.doc_password)
                mBinding.f.text = getString(R.string.confirm)
                mBinding.c.setVisibleIf(true)
                mBinding.c.text = getString(R.string.set_doc_password_hint)
                // Both the Chinese and English forms are passed. A tap on either one runs
                // ResetPasswordInputCallback kind 0.
                mBinding.c.highlightKeywords(
                    keywords = arrayOf("火龙果桌面端", "Pitaya desktop terminal"),
                    onClick = ResetPasswordInputCallback(this, 0)
                )
            }

            else -> {
                mBinding.h.setGoneIf(true)
            }
        }
        mBinding.f.setOnClickListener(ResetPasswordCallback(this, 1))
        val passwordWatcher = TextWatcherBuilder()
        passwordWatcher.afterTextChanged = ResetPasswordInputCallback(this, 2)
        // The kinds are crossed: e uses input callback 2 and d uses kind 1.
        mBinding.e.addTextChangedListener(DirectoryTextWatcher(1, passwordWatcher))
        val confirmWatcher = TextWatcherBuilder()
        confirmWatcher.afterTextChanged = ResetPasswordInputCallback(this, 1)
        mBinding.d.addTextChangedListener(DirectoryTextWatcher(1, confirmWatcher))
    }

    fun getBinding(): ActivityResetPasswordBinding {
        return mBinding
    }
}

/*
 * Password page with three layouts chosen by mMode. "SETTING" hides g and c. "WRITING" sets
 * document-password texts on i, g, f and c and highlights keywords in c. Any other mode hides h.
 * The binding, the mode and mPageExtra come lazily from ResetPasswordInitializer kinds 0 to 2,
 * cast to typed functions under the unchecked-cast suppression, and the two emptiness flags are
 * ResetButtonObserver delegates.
 */
package com.mobile.shannon.pax.login

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityResetPasswordBinding
import com.mobile.shannon.pax.util.DateTimeUtils
import ui.extensions.TextWatcherBuilder
import ui.extensions.bindTextWatcher
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

@Suppress("UNCHECKED_CAST")
class ResetPasswordActivity : PaxBaseActivity() {

    override val pageTitle = "设置/重置密码页"

    /**
     * Kind 0 builds the binding on first access, whether that comes from getViewBinding or
     * initView.
     */
    private val mBinding by lazy(ResetPasswordInitializer(0, this) as () -> ActivityResetPasswordBinding)

    val mMode by lazy(ResetPasswordInitializer(1, this) as () -> String)

    /**
     * Kinds 0 and 1 observe these flags, so each assignment runs ResetButtonObserver.
     */
    var mPasswordIsEmpty by ResetButtonObserver(this, 0)
    var mConfirmPasswordIsEmpty by ResetButtonObserver(this, 1)

    val mPageExtra by lazy(ResetPasswordInitializer(2, this) as () -> Long)

    override fun getViewBinding(): ViewBinding {
        return mBinding
    }

    override fun initData() {}

    override fun initView() {
        mBinding.b.setOnClickListener(ResetPasswordClickListener(this, 0))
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
                // ResetPasswordCallback kind 0.
                DateTimeUtils.highlightKeywords(
                    mBinding.c, arrayOf("火龙果桌面端", "Pitaya desktop terminal"),
                    callback = ResetPasswordCallback(0, this)
                )
            }

            else -> {
                mBinding.h.setGoneIf(true)
            }
        }
        // Set for every mode, after the branch.
        mBinding.f.setOnClickListener(ResetPasswordClickListener(this, 1))
        val passwordWatcher = TextWatcherBuilder()
        // Each watcher is built separately, and its afterTextChanged is then copied into
        // bindTextWatcher's own builder.
        passwordWatcher.afterTextChanged = ResetPasswordCallback(2, this)
        // The kinds are crossed: e uses callback 2 and d uses kind 1.
        mBinding.e.bindTextWatcher { afterTextChanged = passwordWatcher.afterTextChanged }
        val confirmWatcher = TextWatcherBuilder()
        confirmWatcher.afterTextChanged = ResetPasswordCallback(1, this)
        mBinding.d.bindTextWatcher { afterTextChanged = confirmWatcher.afterTextChanged }
    }

    fun getBinding(): ActivityResetPasswordBinding {
        return mBinding
    }
}

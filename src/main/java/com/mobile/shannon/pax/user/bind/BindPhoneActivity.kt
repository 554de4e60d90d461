/*
 * Hosts the phone bind or unbind screen, which a string argument picks, and handles the top views
 * and the back key around a fragment. Its arguments and view binding are read lazily through
 * BindPhoneArgumentLazy, and each property passes its own index. initViews hides one of two top
 * views depending on isPhoneBound and styles view c by whether a third-party bind key is present.
 * It places BindPhoneFragment for "BIND" or UnbindPhoneFragment for "UNBIND" in
 * mFragmentContainer. Only the BIND fragment is kept, so the back key can close its hint container
 * before leaving.
 */
package com.mobile.shannon.pax.user.bind

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityBindPhoneBinding
import com.mobile.shannon.pax.login.LoginHelper

import ui.extensions.setGoneIf

/**
 * 绑手机业务管理类
 *
 * **/
class BindPhoneActivity : PaxBaseActivity() {

    val viewBinding: ActivityBindPhoneBinding by lazy(BindPhoneArgumentLazy<ActivityBindPhoneBinding>(this, 4))

    private val bindType by lazy(BindPhoneArgumentLazy<String>(this, 0))
    private val isPhoneBound by lazy(BindPhoneArgumentLazy<Boolean>(this, 1))

    // 第三方登录绑定的唯一识别标识
    val thirdBindKey by lazy(BindPhoneArgumentLazy<String>(this, 2))
    private val thirdLoginTag by lazy(BindPhoneArgumentLazy<String>(this, 3))

    /**
     * Set only on the BIND path and null for UNBIND, so onBackPressed then goes straight to the
     * default behaviour.
     */
    var bindPhoneFragment: BindPhoneFragment? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getViewBinding(): ViewBinding = viewBinding

    override fun initView() {

    }

    override fun initViews() {

        LoginHelper.preloadInBackground()

        if (isPhoneBound) {
            viewBinding.b.setGoneIf(true)
        } else {
            viewBinding.c.setGoneIf(true)
        }
        viewBinding.b.setOnClickListener(BindActivityClickListener(this, DEFAULT_INDEX))
        // A non-blank thirdBindKey turns view c into a red exit-registration label; otherwise it
        // reads skip in the normal button colour.
        viewBinding.c.setTextColor(if (!thirdBindKey.isBlank()) ContextCompat.getColor(this, R.color.red) else ContextCompat.getColor(this, R.color.common_blue_btn_text))
        viewBinding.c.text = getString(if (!thirdBindKey.isBlank()) R.string.exit_registration else R.string.skip)
        viewBinding.c.setOnClickListener(BindActivityClickListener(this, 1))
        // Any other bindType adds no fragment, leaving the container empty.
        when (bindType) {
            "BIND" -> {
                // The title says change when the current user has a non-blank phone, and bind when
                // the phone is blank or null or there is no user.
                viewBinding.d.text = PaxApplication.getPaxApplication().getString(if (UserSession.currentUser?.phone?.isBlank() == false) R.string.change_phone_num else R.string.bind_phone_num)
                supportFragmentManager.beginTransaction().replace(R.id.mFragmentContainer, BindPhoneFragment().apply { bindPhoneFragment = this;arguments = Bundle().apply { putString("THIRD_BIND_KEY", thirdBindKey); putString("THIRD_LOGIN_TAG", thirdLoginTag) } }).commit()
            }
            "UNBIND" -> {
                viewBinding.d.text = PaxApplication.getPaxApplication().getString(R.string.unbind_phone_num)
                supportFragmentManager.beginTransaction().replace(R.id.mFragmentContainer, UnbindPhoneFragment()).commit()
            }
        }
    }

    override val pageTitle: String = "绑手机页"

    /**
     * While the fragment's mHintContainer is visible, back only hides it and stays on the page. binding!!
     * throws if that fragment's view is already destroyed.
     */
    override fun onBackPressed() {
        val fragment = bindPhoneFragment
        if (fragment != null && fragment.binding!!.mHintContainer.isVisible) {
            fragment.binding!!.mHintContainer.setGoneIf(true)
            return
        }
        super.onBackPressed()
    }

}

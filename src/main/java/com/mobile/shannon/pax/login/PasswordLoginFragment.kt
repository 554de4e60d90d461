/*
 * Phone and password login tab. It enables the login button only when both fields have text, sends
 * both to LoginHelper.loginWithPassword, and links to country selection and the forgot-password
 * screen. Its view binding exists only between inflateBinding and onDestroyView. EventBus events
 * can fill the phone field or update the country code label.
 */
package com.mobile.shannon.pax.login

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.databinding.FragmentPasswordLoginBinding
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent
import com.mobile.shannon.pax.entity.user.AccountInputEvent
import com.mobile.shannon.pax.user.countrycode.CountryCodeSelectActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.bindTextWatcher
import kotlin.properties.Delegates

class PasswordLoginFragment : BaseFragment() {

    private var binding: FragmentPasswordLoginBinding? = null

    /**
     * Both flags recompute the same rule from both values, so the button is correct whichever
     * field changed last. The ?. calls skip the update when no view exists.
     */
    private var mPhoneIsEmpty: Boolean by Delegates.observable(true) { _, _, _ ->
        binding?.mLoginBtn?.isEnabled = !mPhoneIsEmpty && !mPasswordIsEmpty
    }

    private var mPasswordIsEmpty: Boolean by Delegates.observable(true) { _, _, _ ->
        binding?.mLoginBtn?.isEnabled = !mPhoneIsEmpty && !mPasswordIsEmpty
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentPasswordLoginBinding.inflate(inflater, container, false)

        return binding!!
    }

    override fun initView() {
    }

    override fun initData() {

        binding!!.mCountryCodeBtn.apply {
            text = LoginHelper.currentCountry?.showText() ?: ""

            setOnClickListener { CountryCodeSelectActivity.startCountryCodeSelect(requireActivity()) }
        }

        binding!!.mLoginBtn.setOnClickListener {
            LoginHelper.loginWithPassword(
                requireActivity(),
                binding!!.mEtPhoneNum.text.toString(),
                binding!!.mEtPassword.text.toString()
            )
        }

        binding!!.mForgotPasswordTv.setOnClickListener {
            // LOGIN mode makes the reset screen read the phone number the user types there.
            startActivity(
                Intent(requireContext(), ForgetPasswordActivity::class.java)
                    .putExtra(INTENT_PARAMS_KEY_0, "LOGIN")
            )
        }

        binding!!.mEtPhoneNum.bindTextWatcher { afterTextChanged = { mPhoneIsEmpty = it.isNullOrEmpty() } }

        binding!!.mEtPassword.bindTextWatcher { afterTextChanged = { mPasswordIsEmpty = it.isNullOrEmpty() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment does not keep the old view hierarchy while it has no view.
        binding = null
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAccountInputEvent(event: AccountInputEvent) {
        // Skipping identical text avoids a setText that would rerun the watchers and reset the
        // cursor.
        if (event.inputAccount != binding!!.mEtPhoneNum.text.toString()) {
            binding!!.mEtPhoneNum.setText(event.inputAccount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCountryCodeSelectEvent(event: CountryCodeSelectEvent) {
        binding!!.mCountryCodeBtn.text = event.countryCodeEntity.showText()
    }

}

/*
 * Phone-number entry page. It needs a non-blank mFrom and shows the current country code in d,
 * replacing it when a CountryCodeSelectEvent arrives. Taps on b, d and c go to
 * PhoneInputClickListener kinds 0, 1 and 2.
 */
package com.mobile.shannon.pax.login

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.LazyValueFactory
import com.mobile.shannon.pax.databinding.ActivityPhoneInputBinding
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.bindTextWatcher

/**
 * 手机号输入页
 */
class PhoneInputActivity : PaxBaseActivity() {

    override val pageTitle = "手机号输入页"

    private val mBinding by lazy { ActivityPhoneInputBinding.inflate(layoutInflater) }

    /**
     * Cast to String in initView, which throws if LazyValueFactory(23) yields another type.
     */
    val mFrom by lazy(LazyValueFactory(23))

    override fun getViewBinding(): ViewBinding {
        return mBinding
    }

    override fun initData() {}

    override fun initView() {
        // finish() does not return from initView, so the listeners below are still set up.
        if ((mFrom as String).isBlank()) {
            finish()
        }

        mBinding.b.setOnClickListener(PhoneInputClickListener(this, 0))
        // Blank when no current country is set.
        mBinding.d.text = LoginHelper.currentCountry?.showText() ?: ""
        mBinding.d.setOnClickListener(PhoneInputClickListener(this, 1))

        // Next is enabled only for a non-blank number (CaseDispatcher's case 18).
        mBinding.e.bindTextWatcher { afterTextChanged = { mBinding.mNextBtn.isEnabled = !it.toString().isBlank() } }

        mBinding.c.setOnClickListener(PhoneInputClickListener(this, 2))
    }

    fun getBinding() = mBinding

    /**
     * Delivered on the main thread, as the view update requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCountryCodeSelectEvent(event: CountryCodeSelectEvent) {
        mBinding.d.text = event.countryCodeEntity.showText()
    }
}

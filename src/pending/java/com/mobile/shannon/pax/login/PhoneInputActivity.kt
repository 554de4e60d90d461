package com.mobile.shannon.pax.login

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.LazyValueFactory
import com.mobile.shannon.pax.databinding.ActivityPhoneInputBinding
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent
import com.mobile.shannon.pax.read.category.DirectoryTextWatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.TextWatcherBuilder

/**
 * 手机号输入页
 */
class PhoneInputActivity : PaxBaseActivity() {

    override val pageTitle = "手机号输入页"

    private val mBinding by lazy { ActivityPhoneInputBinding.inflate(layoutInflater) }

    /**
     * Read once on first access; initView treats it as a String and closes the page when it is
     * blank.
     */
    private val mFrom by lazy(LazyValueFactory(23))

    override fun getViewBinding(): ViewBinding {
        return mBinding
    }

    override fun initData() {}

    override fun initView() {
        if ((mFrom as String).isBlank()) {
            finish()
        }

        mBinding.b.setOnClickListener(PhoneInputClickListener(this, 0))
        // With no current country, d shows an empty string instead of null.
        mBinding.d.text = LoginHelper.currentCountry?.showText() ?: ""
        mBinding.d.setOnClickListener(PhoneInputClickListener(this, 1))

        val phoneWatcher = TextWatcherBuilder()
        phoneWatcher.afterTextChanged = CaseDispatcher(18, this)
        // The dispatcher is assigned before the watcher is attached, so the first edit already
        // reaches it.
        mBinding.e.addTextChangedListener(DirectoryTextWatcher(1, phoneWatcher))

        mBinding.c.setOnClickListener(PhoneInputClickListener(this, 2))
    }

    /**
     * Delivered on the main thread, so d can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCountryCodeSelectEvent(event: CountryCodeSelectEvent) {
        mBinding.d.text = event.countryCodeEntity.showText()
    }
}

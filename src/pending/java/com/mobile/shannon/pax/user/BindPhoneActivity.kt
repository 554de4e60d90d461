/*
 * Hosts either the bind or the unbind phone fragment in one container, chosen by the BIND_TYPE
 * extra. The title text is set to match that choice. The activity closes itself when a bind/unbind
 * success event arrives. SHOW_SKIP decides whether the back button or the skip text is hidden, so
 * exactly one of the two stays visible.
 */
package com.mobile.shannon.pax.user

import common.core.module.app.user.BackClickListener
import common.core.module.app.user.SkipClickListener
import common.core.module.app.util.view.gone
import common.core.module.app.manager.AppConfig

import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.BindUnbindPhoneSuccessEvent

import kotlinx.android.synthetic.main.activity_bind_phone.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindPhoneActivity : PaxBaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private val bindType: String by lazy {
        // A missing extra becomes an empty string, which matches neither branch in initView and
        // leaves the title and container unset.
        intent.getStringExtra("BIND_TYPE") ?: ""
    }

    private val showSkip: Boolean by lazy {
        intent.getBooleanExtra("SHOW_SKIP", false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bindUnbindPhoneSuccess(event: BindUnbindPhoneSuccessEvent) {
        finish()
    }

    override fun getLayoutId(): Int = 2131427359

    override fun initData() {
    }

    override fun initView() {
        AppConfig.refresh()
        // For example, SHOW_SKIP true hides back and keeps skip, while the default false hides
        // skip.
        if (showSkip) {
            mBackBtn.gone()
        } else {
            mSkipTv.gone()
        }
        mBackBtn.setOnClickListener(BackClickListener(this))
        mSkipTv.setOnClickListener(SkipClickListener(this))
        when (bindType) {
            "BIND" -> {
                mTitleTv.text = PaxApplication.getInstance().getString(2131755104)
                // replace is used rather than add, so running initView again still leaves a single
                // fragment in the container.
                supportFragmentManager.beginTransaction().replace(R.id.mBindPhoneFlContainer, BindPhoneFragment()).commit()
            }
            "UNBIND" -> {
                mTitleTv.text = PaxApplication.getInstance().getString(2131756164)
                supportFragmentManager.beginTransaction().replace(R.id.mBindPhoneFlContainer, UnbindPhoneFragment()).commit()
            }
        }
    }
}

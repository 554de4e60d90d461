/*
 * Provides the full-screen login screen with SMS and password tabs, and completes QQ and WeChat
 * sign-in. initView styles the screen for dark or light mode, turns on developer logo gestures
 * when developer mode is enabled, and links the ViewPager to the MagicIndicator. Results arrive as
 * EventBus events handled on the main thread. QQ and WeChat auth events are traded for a login
 * response through UserSession.request and then passed to loginSuccess. loginSuccess either asks
 * the user to bind a phone number or opens the main screen. onActivityResult forwards results to
 * the Tencent SDK so that QQ authorization can finish.
 */
package com.mobile.shannon.pax.login

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import common.app.core.ui.login.LogoClickListener
import common.app.core.ui.login.LogoLongClickListener
import common.app.core.ui.login.LoginTabAdapter
import common.app.core.ui.debug.DeveloperMode
import common.app.core.ui.manager.DisplaySettings
import common.app.core.ui.manager.QqAuthManager
import common.app.core.ui.manager.QqLoginRequest
import common.app.core.ui.manager.ThemeManager
import common.app.core.ui.manager.UserSession
import common.app.core.ui.manager.WechatLoginRequest
import common.app.core.data.network.ApiResult
import common.app.core.data.network.request
import common.widget.indicator.helper.pager.listener.MagicIndicatorPageListener
import com.mobile.shannon.pax.MainActivity
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.LoginSuccessEvent
import com.mobile.shannon.pax.entity.event.QQAuthSuccessEvent
import com.mobile.shannon.pax.entity.event.WechatAuthSuccessEvent
import com.mobile.shannon.pax.user.BindPhoneActivity
import com.tencent.tauth.Tencent
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : PaxBaseActivity() {

    companion object {

        const val DEFAULT_POSITION = 0
    }

    /**
     * This is lazy because getString needs the activity's resources, which are not ready while
     * fields are being initialized.
     */
    val titles by lazy { listOf(getString(R.string.mobile_number), getString(R.string.password)) }

    val fragments = arrayListOf<Fragment>(SmsLoginFragment(), PasswordLoginFragment())

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        ThemeManager.initialize()
        if (DisplaySettings.isDarkMode()) {
            mRootContainer.setBackgroundColor(Color.BLACK)
            mShadowDivider.visibility = View.GONE
            // Only dark mode swaps the logo; light mode keeps the one set in the layout.
            mLogo.setImageResource(R.drawable.logo_white)
        } else {
            mRootContainer.setBackgroundColor(Color.parseColor("#fafafa"))
            mShadowDivider.visibility = View.VISIBLE
        }
        // The logo gets tap and long-press handlers only in developer mode; otherwise it has no
        // click handling.
        if (DeveloperMode.isEnabled()) {
            mLogo.setOnClickListener(LogoClickListener)
            mLogo.setOnLongClickListener(LogoLongClickListener(this))
        }

        // supportFragmentManager is used here because the pages belong directly to this activity.
        val adapter = PaxFragmentAdapter(supportFragmentManager, fragments)
        mViewPager.offscreenPageLimit = 2
        mViewPager.adapter = adapter

        mIndicator.setBackgroundColor(Color.TRANSPARENT)

        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.15f
        // Tab labels come from LoginTabAdapter, which is given the activity itself rather than the
        // titles list.
        commonNavigator.adapter = LoginTabAdapter(this, mViewPager)
        mIndicator.navigator = commonNavigator
        mViewPager.addOnPageChangeListener(MagicIndicatorPageListener(mIndicator))
    }

    override fun initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(loginSuccessEvent: LoginSuccessEvent) {
        // A null or blank phone means no phone is bound. The bind screen then opens with a skip
        // option, and this activity stays beneath it. Otherwise the main screen opens and finish
        // removes login from the back stack.
        if (loginSuccessEvent.loginResponse.phone.isNullOrBlank()) {
            startActivity(Intent(this, BindPhoneActivity::class.java).apply {
                putExtra("BIND_TYPE", "BIND")
                putExtra("SHOW_SKIP", true)
            })
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Tencent SDK reads the QQ authorization result from this callback and reports it to
        // QqAuthManager.listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, QqAuthManager.listener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qqAuthSuccess(qqAuthSuccessEvent: QQAuthSuccessEvent) {
        launch {
            // Only ApiResult.Success leads anywhere; any other result ends the coroutine without
            // feedback.
            when (val result = UserSession.request(
                block = QqLoginRequest(qqAuthSuccessEvent.accessToken, qqAuthSuccessEvent.openID, null)
            )) {
                is ApiResult.Success -> {
                    // This calls loginSuccess directly instead of posting an event, so QQ logins
                    // go through the same phone-binding check.
                    loginSuccess(LoginSuccessEvent(result.data))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatAuthSuccess(wechatAuthSuccessEvent: WechatAuthSuccessEvent) {
        launch {
            // WeChat auth supplies a single code, while QQ supplies an access token and openID;
            // handling is otherwise identical.
            when (val result = UserSession.request(
                block = WechatLoginRequest(wechatAuthSuccessEvent.code, null)
            )) {
                is ApiResult.Success -> {
                    loginSuccess(LoginSuccessEvent(result.data))
                }
            }
        }
    }
}

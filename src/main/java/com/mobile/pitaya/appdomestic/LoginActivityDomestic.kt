/*
 * Runs the domestic login screen: two login fragments shown as swipeable tabs, plus the handling
 * of third-party sign-in results. Huawei account results come back through onActivityResult under
 * request code 1000 and are re-posted as a HuaweiAuthSuccessEvent. Every other request code goes
 * to the Tencent SDK. The auth-success handlers run on the main thread and start a coroutine login
 * flow unless a session already exists. A LoginSuccessEvent then closes this screen and opens
 * either phone binding or the main activity.
 */
package com.mobile.pitaya.appdomestic

import android.content.Intent
import android.graphics.Color
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.feature.result.AbstractAuthAccount
import com.mobile.pitaya.appdomestic.databinding.ActivityLoginDomesticBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.HuaweiAuthSuccessEvent
import com.mobile.shannon.pax.entity.event.LoginSuccessEvent
import com.mobile.shannon.pax.entity.event.QQAuthSuccessEvent
import com.mobile.shannon.pax.entity.event.WechatAuthSuccessEvent
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.login.PasswordLoginFragment
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.user.bind.BindPhoneActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.tencent.tauth.Tencent
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivityDomestic : PaxBaseActivity() {

    override val pageTitle = "登录页"

    @Suppress("UNCHECKED_CAST")
    private val binding by lazy(LoginActivityAction(this, 0) as () -> ActivityLoginDomesticBinding)

    // The tab titles, in page order.
    @Suppress("UNCHECKED_CAST")
    val secondaryBinding = lazy(LoginActivityAction(this, 1) as () -> List<String>)

    /**
     * Page order is SMS login first, then password login; the tab titles must follow the same
     * order.
     */
    private val fragments = arrayListOf<Fragment>()

    /**
     * The list is filled at construction so that it is complete before initView hands it to the
     * pager adapter.
     */
    init {
        fragments.add(SmsLoginFragment())
        fragments.add(PasswordLoginFragment())
    }

    override fun initView() {
        LoginHelper.preloadInBackground()

        // Dark mode gets a black background and the white logo; otherwise the background is light
        // grey and the layout's own logo stays.
        val dark = DeviceUtils.isDarkMode()
        if (dark) {
            binding.contentLayout.setBackgroundColor(Color.BLACK)
            binding.logoView.setImageResource(R.drawable.main_logo_white)
        } else {
            binding.contentLayout.setBackgroundColor(Color.parseColor("#fafafa"))
        }
        if (AppEnvironment.isDebugBuild()) {
            // A tap on the logo does nothing; a long press opens the environment settings.
            binding.logoView.setOnClickListener(
                ActionClickListener(0)
            )
            binding.logoView.setOnLongClickListener(
                EnvironmentLongClickListener(0, this)
            )
        }
        // A non-blank pending key is shown once as the text of a confirm dialog.
        val pendingKey = UserSession.pendingKey
        if (!pendingKey.isNullOrBlank()) {
            DialogHelper.showConfirmDialog(
                context = this,
                title = application.getString(R.string.login_tip),
                text = UserSession.pendingKey.toString(),
                cancelText = application.getString(R.string.sure),
                onConfirm = {
                    UserSession.pendingKey = null
                }
            )
            // The key is cleared as soon as the dialog is shown, not only on confirm, so a later
            // initView does not show the same message again.
            UserSession.pendingKey = null
        }

        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator1)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val adapter = PaxFragmentAdapter(
            supportFragmentManager,
            fragments
        )
        viewPager.apply {
            // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
            // destroy the other page's view or what the user typed there.
            offscreenPageLimit = 2
            this.adapter = adapter
        }

        magicIndicator.apply {
            setBackgroundColor(Color.TRANSPARENT)
            navigator = CommonNavigator(this@LoginActivityDomestic).apply {
                // Keeps the selected tab near 15% of the bar's width when the tab strip scrolls.
                scrollPivotX = 0.15f
                this.adapter = PagerIndicatorAdapter(this@LoginActivityDomestic, viewPager, 0)
            }
            // Forwards the pager's scroll and page-selection callbacks to the indicator so the
            // tabs follow swipes.
            ViewPagerHelper.bind(this, viewPager)
        }
    }

    override fun getPageName(): String = pageTitle

    override fun initData() {

    }

    companion object {
        const val DEFAULT_MODE = 0
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun huaweiAuthSuccess(event: HuaweiAuthSuccessEvent) {
        // When a session already exists, a repeated or late auth event only closes the loading
        // dialog instead of starting a second login.
        if (UserSession.isLoggedIn()) {
            DialogHelper.dismissLoading()
            return
        }
        // launch is called on the activity itself, so the login coroutine runs in the activity's
        // coroutine scope.
        launch {
            HuaweiAuthCoroutine(event, this@LoginActivityDomestic).run()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatAuthSuccess(event: WechatAuthSuccessEvent) {
        if (UserSession.isLoggedIn()) {
            DialogHelper.dismissLoading()
            return
        }
        launch {
            // The same already-logged-in guard as above applies before the WeChat login runs.
            runWechatLogin(event, this@LoginActivityDomestic)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun qqAuthSuccess(event: QQAuthSuccessEvent) {
        if (UserSession.isLoggedIn()) {
            DialogHelper.dismissLoading()
            return
        }
        launch {
            // The same guard applies before the QQ login runs.
            runQqLogin(event, this@LoginActivityDomestic)
        }
    }


    override fun getViewBinding(): ViewBinding = binding

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccessEvent) {
        DialogHelper.dismissLoading()
        // A null or blank phone in the login response sends the user to binding, with the skip
        // option shown.
        if (event.loginResponse.phone.isNullOrBlank()) {
            val intent = Intent(
                this,
                BindPhoneActivity::class.java
            ).apply {
                putExtra("BIND_TYPE", "BIND")
                putExtra("SHOW_SKIP", true)
            }
            startActivity(intent)
            // Finishing the activity removes the login screen from the back stack, so Back does
            // not return to it.
            finish()
            return
        }
        startActivity(
            Intent(
                this,
                MainActivityDomestic::class.java
            )
        )
        finish()
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // Request code 1000 is read as the result of the Huawei account sign-in.
        if (requestCode == 1000) {
            val task: Task<AuthAccount> = AccountAuthManager.parseAuthResultFromIntent(data)
            if (task.isSuccessful) {
                val result: AbstractAuthAccount = task.result
                Log.e("HuaweiLianYunManager", "huaweiLogin authorizationCode received")
                val authorizationCode = result.authorizationCode
                // Posting this event routes the authorization code to huaweiAuthSuccess, which
                // then runs the server login.
                EventBus.getDefault().post(HuaweiAuthSuccessEvent(authorizationCode))
                Log.e("HuaweiLianYunManager", "sign in success: $result")
                return
            }
            val exception = task.exception
            // A failure that is not an ApiException is logged with a null status code.
            val apiException = if (exception is ApiException) exception else null
            Log.e("HuaweiLianYunManager", "sign in failed : ${apiException?.statusCode}")
            return
        }
        // Any other request code is handed to the Tencent SDK, which reports through
        // QqConfig.authListener.
        Tencent.onActivityResultData(
            requestCode,
            resultCode,
            data,
            QqConfig.authListener
        )
    }
}

/*
 * Runs the app's launch screen: it shows the policy dialog when needed, may play a splash ad, then
 * asks for runtime permissions and routes to the login or main screen. Control flows from
 * showPolicyOrNavigate to checkAndLoadAd, then through the ad callbacks or a fallback timer into
 * requestStoragePermissions, and from the permission callbacks into navigateAfterSplash. splashJob
 * holds the one pending "continue" coroutine, and each path that continues early cancels it first.
 * splashAdRequested keeps checkAndLoadAd and the SDK init event from both loading an ad.
 */
package com.mobile.shannon.pax

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.MainThread
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.mobile.shannon.pax.entity.event.CheckMainActivityAliveEvent
import com.mobile.shannon.pax.entity.event.TTAdSDkInitEvent
import com.mobile.shannon.pax.login.LoginActivity
import com.mobile.shannon.pax.widget.CircularProgressView
import com.tencent.bugly.crashreport.BuglyLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pax.lib.core.app.manager.AnimationConfig
import pax.lib.core.app.manager.PendingNavigation
import pax.lib.core.app.manager.UserSession
import pax.lib.core.app.manager.ad.AdSdkHelper
import pax.lib.core.app.ui.policy.AgreeClickListener
import pax.lib.core.app.ui.policy.AgreementLinkClickListener
import pax.lib.core.app.ui.policy.DisagreeClickListener
import pax.lib.core.app.ui.policy.PolicyDialogManager
import pax.lib.core.app.ui.policy.PolicyLinkClickListener
import pax.lib.core.app.ui.view.show
import pax.lib.core.base.BaseLayerDelegate
import pax.lib.core.base.util.PaxUserPrefs
import pax.lib.core.base.util.ToastHelper

import permission.PermissionHelper

import pub.devrel.easypermissions.EasyPermissions

import util.screen.ext.screenHeight
import util.screen.ext.screenWidth

/**
 * 开屏界面
 *
 * 1. 鉴权及策略更新判断
 * 2. 开屏广告加载及动画处理
 * 3. 启动权限申请
 * 4. 启动主程序
 */
class SplashActivity : PaxBaseActivity(), EasyPermissions.PermissionCallbacks {
    // 广告容器及参数
    private var splashAdNative: TTAdNative? = null
    /**
     * Wait after an ad is shown or clicked before the skip button appears or splashDelayDone is
     * set.
     */
    private val skipButtonDelayMs = 1_000L
    /**
     * Time the progress view waits before it reaches 100 after an ad shows; the permission request
     * after the ad also derives from it.
     */
    private val splashDurationMs = 2_000L
    /**
     * Passed to the SDK as its load timeout, in milliseconds, and ends in onTimeout.
     */
    private val adLoadTimeoutMs = 3_000
    /**
     * Length of the fallback timer in checkAndLoadAd; the same amount is also added to elapsedMs.
     */
    private val adFetchTimeoutMs = 5_000
    /**
     * Pending coroutine that continues to the permission request; cancel it before continuing by
     * another path.
     */
    private var splashJob: Job? = null
    /**
     * Set only after a load has been issued, so later calls to checkAndLoadAd or the init event do
     * not load a second ad.
     */
    private var splashAdRequested = false
    /**
     * Becomes true one second after an ad click; onResume uses it to resume the launch when the
     * user comes back.
     */
    private var splashDelayDone = false
    /**
     * Milliseconds credited to the splash so far, compared with splashDurationMs in
     * showProgressOrWait.
     */
    private var elapsedMs = 0

    // 与Activity相关的配置
    private var mAllowTransparentStatusBar = true
    /**
     * Read once from preferences in init; it gates the policy dialog, the SDK init handler and
     * onResume.
     */
    private var policyAgreed: Boolean

    // 跳转登录或主页
    private fun navigateAfterSplash(activity: SplashActivity) {
        if (UserSession.isLoggedIn()) {
            var isMainActivityAlive = false
            // The flag is read right after post returns, so it is true only if a subscriber calls
            // back during post; with no subscriber it stays false.
            EventBus.getDefault().post(CheckMainActivityAliveEvent { isMainActivityAlive = it })
            // Pending navigation is used only when it has params and the main screen is alive;
            // otherwise a fresh MainActivity starts. Every branch finishes this activity so Back
            // does not return to the splash.
            if (!PendingNavigation.params.isNullOrEmpty() && isMainActivityAlive) {
                PendingNavigation.navigate(activity)
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        } else {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
    }

    /**
     * 根据开屏广告加载后的启动延迟，执行进度条的延迟或者立即显示
     */
    private fun showProgressOrWait(activity: SplashActivity) {
        // Example: after checkAndLoadAd's timer adds 5000, 5000 > 2000 fills the progress at once;
        // with elapsedMs 0 it waits 2000 - 0 = 2000 ms first.
        if (elapsedMs > splashDurationMs) {
            activity.findViewById<CircularProgressView>(R.id.mCircleProgressView).setProgress(100)
        } else {
            activity.launch(Dispatchers.Main) {
                // Long minus Int gives a Long, which delay needs.
                val remaining = splashDurationMs - elapsedMs
                delay(remaining)
                activity.findViewById<CircularProgressView>(R.id.mCircleProgressView).setProgress(100)
            }
        }
    }

    /**
     * When true, the ad is skipped entirely and the launch goes straight to permissions.
     */
    private fun isNeedLoginOrPolicyUpdate() = !UserSession.isLoggedIn() || UserSession.hasNewPolicy()

    private fun loadSplashAd(){
        // Returns without setting splashAdRequested, so a later successful init event can still
        // load the ad.
        if(!AdSdkHelper.initialized) {
            BuglyLog.e("TTAdSdk", "TTAdSdk not init, loadSplashAd return")
            return
        }
        // If adManager is null, splashAdNative stays null and the load call below is skipped, yet
        // splashAdRequested is still set.
        splashAdNative = AdSdkHelper.adManager?.createAdNative(this)
        val adSlot = AdSlot.Builder()
            .setCodeId("887490800")
            .setImageAcceptedSize(screenWidth(), (screenHeight() * 0.8f).toInt())
            .build()

        splashAdNative?.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            @MainThread
            override fun onTimeout() {
                BuglyLog.e("TTAdSdk", "开屏广告加载超时")
                splashJob?.cancel()
                requestStoragePermissions()
            }

            @MainThread
            override fun onError(code: Int, message: String) {
                BuglyLog.e("TTAdSdk", message)
                ToastHelper.show(message, false)
                splashJob?.cancel()
                requestStoragePermissions()
            }

            @MainThread
            override fun onSplashAdLoad(ad: TTSplashAd?) {
                BuglyLog.e("TTAdSdk","开屏广告请求成功")
                // A null ad leaves splashJob running, so the fallback timer still moves the launch
                // on.
                if (ad == null) {
                    return
                }

                // The ad now drives timing, so the fallback timer from checkAndLoadAd is dropped.
                splashJob?.cancel()
                val adContainer = findViewById<LinearLayoutCompat>(R.id.mAdContainer)
                adContainer.show()

                // 由应用自行控制倒计时
                ad.setNotAllowSdkCountdown()
                val splashView = ad.splashView

                // The container is added to only while the activity is alive; otherwise the launch
                // continues without showing the ad.
                if (findViewById<FrameLayout>(R.id.mSplashContainer) != null && !isFinishing) {
                    // 把SplashView添加到ContainerView中。
                    findViewById<FrameLayout>(R.id.mSplashContainer).removeAllViews()
                    findViewById<FrameLayout>(R.id.mSplashContainer).addView(splashView)
                } else {
                    // 兼容activity已destroy的情况
                    requestStoragePermissions()
                }

                // 给ad设置事件交互回调，
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    // Marks the delay done after one second, so returning from the ad's target
                    // lets onResume continue the launch.
                    override fun onAdClicked(view: View, type: Int) {
                        BuglyLog.e("TTAdSdk","onAdClicked 开屏广告点击")
                        launch {
                            delay(skipButtonDelayMs)
                            splashDelayDone = true
                        }
                    }

                    override fun onAdShow(view: View, type: Int) {
                        BuglyLog.e("TTAdSdk","onAdShow 开屏广告展示")

                        // After one second, the skip button fades in over 300 ms unless already
                        // visible; then the progress view and the continue timer start.
                        launch {
                            delay(skipButtonDelayMs)
                            val skipButton = findViewById<ConstraintLayout>(R.id.mSkipAdBtn)
                            if(skipButton?.visibility != View.VISIBLE){
                                skipButton?.show()
                                // 添加透明度动画效果
                                val alphaAnimation = AlphaAnimation(0f, 1f)
                                alphaAnimation.duration = 300L
                                skipButton?.startAnimation(alphaAnimation)
                            }

                            // 显示进度条或者延迟显示进度条
                            showProgressOrWait(this@SplashActivity)
                            // 进度条结束后申请权限并跳转
                            splashJob = launch(Dispatchers.Main) {
                                // 2000 + 50 = 2050 ms, so the permission request comes just after
                                // the 2000 ms progress wait ends.
                                delay(splashDurationMs + 50)
                                requestStoragePermissions()
                            }
                        }
                    }

                    // Skip and countdown end both cancel any pending timer and continue
                    // immediately.
                    override fun onAdSkip() {
                        BuglyLog.e("TTAdSdk","onAdSkip 开屏广告跳过")
                        splashJob?.cancel()
                        requestStoragePermissions()
                    }

                    override fun onAdTimeOver() {
                        BuglyLog.e("TTAdSdk","onAdTimeOver 开屏广告倒计时结束")
                        splashJob?.cancel()
                        requestStoragePermissions()
                    }
                })
                // Only download-type ads get a download listener; other types end here.
                if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    return
                }
                ad.setDownloadListener(object : TTAppDownloadListener {
                    // Makes the "downloading" log appear once, however many progress callbacks
                    // arrive.
                    var hasShow = false
                    override fun onIdle() {
                    }

                    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                        if (!hasShow) {
                            BuglyLog.e("TTAdSdk","下载中...")
                            hasShow = true
                        }
                    }

                    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                        BuglyLog.e("TTAdSdk","下载暂停...")
                    }

                    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                        BuglyLog.e("TTAdSdk","下载失败...")
                    }

                    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                        BuglyLog.e("TTAdSdk","下载完成...")
                    }

                    override fun onInstalled(fileName: String, appName: String) {
                        BuglyLog.e("TTAdSdk","安装完成...")
                    }
                })
            }
        }, adLoadTimeoutMs)
        splashAdRequested = true
    }

    /**
     * 当前要显示的开屏广告或者简单的暂停
     */
    private fun checkAndLoadAd(){
        // Users who must log in or accept a new policy never see the ad.
        if (isNeedLoginOrPolicyUpdate()){
            requestStoragePermissions()
            return
        }
        // If the SDK is not ready yet, loading is left to onReceiveTTAdSDkInitEvent; the fallback
        // timer below starts either way.
        if (!splashAdRequested && AdSdkHelper.initialized) {
            loadSplashAd()
        }
        splashJob = launch(Dispatchers.Main) {
            // Credited before the wait, so an ad shown during the wait already sees elapsedMs
            // above splashDurationMs.
            elapsedMs += adFetchTimeoutMs
            val delayMs = adFetchTimeoutMs.toLong()
            delay(delayMs)
            requestStoragePermissions()
        }
    }

    /**
     * 请求权限
     */
    private fun requestStoragePermissions() {
        // Requests five permissions under request code 999; the outcome comes back through
        // onRequestPermissionsResult to the granted or denied callbacks.
        PermissionHelper.requestPermissions(this, getString(2131755330),
            999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to PermissionHelper, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // 即使拒绝权限也跳转
        AnimationConfig.requestPermissionsOrRun(this, { navigateAfterSplash(this) }, { navigateAfterSplash(this) })
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Both lambdas navigate, so the launch proceeds whichever branch requestPermissionsOrRun
        // takes.
        AnimationConfig.requestPermissionsOrRun(this, { navigateAfterSplash(this) }, { navigateAfterSplash(this) })
    }

    override fun initView() {
        // Background colour and splash image both follow the dark-mode setting.
        findViewById<ConstraintLayout>(R.id.mRootContainer)
            .setBackgroundColor(if (AnimationConfig.isDarkMode()) Color.BLACK else Color.WHITE)
        // 设置开屏背景图
        findViewById<ImageView>(R.id.mSplashBgIv)
            .setImageResource(if (AnimationConfig.isDarkMode()) 2131558424 else 2131558425)
        // 点击跳过广告按钮后立即继续启动流程
        findViewById<ConstraintLayout>(R.id.mSkipAdBtn).setOnClickListener {
            splashJob?.cancel()
            requestStoragePermissions()
        }
    }

    /**
     * Delivered on the main thread when the ad SDK finishes initialising.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveTTAdSDkInitEvent(event: TTAdSDkInitEvent) {
        // Ignored while login or a policy update is needed, once an ad was requested, or while the
        // policy is not agreed.
        if (isNeedLoginOrPolicyUpdate() || splashAdRequested || !policyAgreed) return
        if (event.isSuccess){
            loadSplashAd()
        }else{
            // A failed init stops waiting for the ad and continues at once.
            splashJob?.cancel()
            requestStoragePermissions()
        }
    }

    override fun onResume() {
        BuglyLog.e("TTAdSdk", "Splash activity onResume")
        super.onResume()

        // 点击广告后返回闪屏页时，继续启动流程
        if (splashDelayDone && policyAgreed){
            // Only after an ad click (splashDelayDone) and with the policy agreed; a plain resume
            // does nothing here.
            BuglyLog.e("TTAdSdk","Splash activity onResume startPitaya")
            requestStoragePermissions()
        }
    }

    override fun applyTheme() {
        // Theme depends on dark mode and must be chosen by this override.
        if (AnimationConfig.isDarkMode()) {
            setTheme(2131820869)
        } else {
            setTheme(2131820868)
        }
    }

    override fun checkDuplicateLaunch() {
        // 应用已在运行、仅被带到前台时，结束本次启动的Activity
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }

    /**
     * Stays true, since nothing in this class changes mAllowTransparentStatusBar.
     */
    override fun isStatusBarTransparent() = mAllowTransparentStatusBar

    override fun getLayoutId() = 2131427412

    override fun showPolicyOrNavigate() {
        // The dialog appears only when the policy is not agreed and no user is logged in;
        // otherwise the launch goes on at once.
        if (!policyAgreed && !UserSession.isLoggedIn()) {
            val dialogManager = PolicyDialogManager
            // 同意后继续启动流程，不同意则退出
            val onAgree = { checkAndLoadAd() }
            val onDisagree = { finish() }
            val dialog = MaterialDialog(this)
            // Not cancelable, so the user has to press agree or disagree to leave it.
            dialog.cancelable(false)
            dialog.cornerRadius(16f)
            val view = LayoutInflater.from(this).inflate(2131427481, null)
            view.findViewById<TextView>(2131231975).setOnClickListener(AgreementLinkClickListener(this))
            view.findViewById<TextView>(2131231634).setOnClickListener(PolicyLinkClickListener(this))
            // Agree continues to checkAndLoadAd; disagree finishes the activity. Each listener
            // gets the dialog as well.
            view.findViewById<TextView>(2131231110).setOnClickListener(AgreeClickListener(onAgree, dialog))
            view.findViewById<TextView>(2131231303).setOnClickListener(DisagreeClickListener(onDisagree, dialog))
            dialog.customView(view = view)
            dialog.show()
            dialogManager.onDialogShown(this, dialog)
        } else {
            checkAndLoadAd()
        }
    }

    /**
     * Runs at construction, before any lifecycle callback, so policyAgreed is set before
     * showPolicyOrNavigate or onResume read it.
     */
    init {
        // 获取 SharedPreferences
        if (PaxUserPrefs.prefsName != "pax_user"){
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PaxUserPrefs.sharedPreferences = sharedPreferences
            PaxUserPrefs.editor = sharedPreferences.edit()
            PaxUserPrefs.prefsName = "pax_user"
        }
        // Defaults to false when the key is absent.
        policyAgreed = PaxUserPrefs.sharedPreferences.getBoolean("PITAYA_POLICY_AGREE", false)
    }

    companion object {
        private const val PLACEHOLDER_CODE = 0
    }
}

package com.mobile.shannon.pax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.mobile.shannon.base.activity.BaseActivity

/**
 * Base of the app's screens. On top of BaseActivity's setup order it applies the theme and the
 * full-screen flag and drops a duplicate launch before the view exists; once the view is set it
 * runs refreshData (the page's first load), initViews, loadData, the background colour, the status-bar
 * look, hands the launch intent to the push hook and then shows the privacy dialog. Activity results
 * go to the payment hook.
 */
abstract class PaxBaseActivity : BaseActivity() {

    open val isFullScreen: Boolean = false

    open val pageTitle: String = ""

    /** Dark status-bar icons over a light bar. */
    open val useLightStatusBar: Boolean = false

    open fun getPageName(): String = pageTitle

    /** Where a membership upgrade was started from: the page's name. */
    open fun getPageSource(): String = getPageName()

    open fun applyTheme() {
    }

    open fun finishDuplicateLaunch() {
    }

    open fun updateBackgroundColor() {
    }

    open fun showPrivacyDialog() {
    }

    open fun initViews() {
    }

    /** The status bar's colour. */
    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    open fun refreshData() {
    }

    /** Loads the screen's data; runs once its views are set up (after initView and initViews). */
    open fun loadData() {
    }

    open fun onRetryLoad() {
    }

    override fun initListeners() {
    }

    override fun initObservers() {
    }

    override fun preInit() {
        applyTheme()
        if (isFullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        finishDuplicateLaunch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshData()
        initViews()
        loadData()
        updateBackgroundColor()
        if (useLightStatusBar) {
            WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
        }
        PaxApplication.sApplication.handlePushIntent(this, intent)
        // A launch dropped by finishDuplicateLaunch goes no further.
        if (!isFinishing) {
            showPrivacyDialog()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        PaxApplication.sApplication.handlePushIntent(this, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PaxApplication.sApplication.onPayActivityResult(this, requestCode, data)
    }

    companion object {
        /** The activity in front, kept by ActivityLifecycleTracker; null when none is. */
        @JvmStatic
        var currentActivity: Activity? = null
    }
}

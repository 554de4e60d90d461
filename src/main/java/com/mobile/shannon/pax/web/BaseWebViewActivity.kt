package com.mobile.shannon.pax.web

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.entity.share.DocH5ShareInfo
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.share.FileShareClickListener
import pax.lib.app.core.web.PaxJsBridgeInterface
import ui.extensions.setGoneIf

/**
 * Base of the screens that show a web page (WEB_VIEW_URL of the intent, kept in mUrl). Setup runs
 * initPreferences before the view exists, then checkOsVersion, which goes on to initBaseViews and
 * setupWebView; setupWebView loads the page. The page's requests come through the web view's
 * JsBridge to the PaxJsBridgeInterface members the subclass gives. A turn of the screen is kept
 * in screenOrientation and passed to notifyOrientationChanged.
 */
abstract class BaseWebViewActivity : PaxBaseActivity(), PaxJsBridgeInterface {

    companion object {
        /** The query the app's own pages take: platform, language (zh or en) and theme. */
        val urlParams get() = "platform=android-webview&language=${if (LanguageUtils.isEnglish()) "en" else "zh"}&theme=${if (DeviceUtils.isDarkMode()) "dark" else "light"}"
    }

    var mUrl: String? = null

    /** Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
    var screenOrientation = Configuration.ORIENTATION_PORTRAIT

    /** Shown while the page loads; null for none. */
    abstract fun getProgressView(): View?

    abstract fun getWebView(): PaxNativeWebView

    /** Title of the document the page shows, if any; the screen's title otherwise. */
    open fun getDocTitle(): String? = null

    open fun getTitleText(): String = ""

    open fun initPreferences() {
    }

    override fun initData() {
        mUrl = intent.getStringExtra("WEB_VIEW_URL")
        screenOrientation = resources.configuration.orientation
        initPreferences()
    }

    override fun initView() {
        checkOsVersion()
    }

    /** A subclass that needs a newer system warns here; it must still call initBaseViews. */
    open fun checkOsVersion() {
        initBaseViews()
    }

    open fun initBaseViews() {
        title = getDocTitle() ?: getTitleText()
        setupWebView()
    }

    open fun setupWebView() {
        getWebView().webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                getProgressView()?.setGoneIf(newProgress >= 100)
            }
        }
        getWebView().loadUrl(mUrl.orEmpty())
    }

    open fun notifyOrientationChanged() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != screenOrientation) {
            screenOrientation = newConfig.orientation
            notifyOrientationChanged()
        }
    }

    /** Opens the document's share card on its public link (FileShareClickListener mode 1). */
    fun shareDoc(doc: PaxDoc) {
        FileShareClickListener(this, doc.metadata, 1).onClick(window.decorView)
    }

    // A page's requests that a screen does not take are dropped.
    override fun onPageLoaded() {
    }

    override fun onShare(docH5ShareInfo: DocH5ShareInfo?) {
    }

    override fun runJsCallback(data: String, callback: (String?) -> Unit) {
    }

    override fun saveH5PageVersion(version: String?) {
    }
}

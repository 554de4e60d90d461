package com.mobile.shannon.pax.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import pax.lib.app.core.web.JsBridge
import pax.lib.app.core.web.PaxDownloadListener
import pax.lib.app.core.web.PaxJsBridgeInterface
import pax.lib.app.core.web.PaxWebInterface
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.tencent.bugly.crashreport.CrashReport

/**
 * PaxNativeWebView: An extended native WebView class which integrates several features
 * such as JavaScript Bridge support, custom URL handling, and download functionalities.
 *
 * @param context The context in which the WebView is created.
 * @param attrs The attribute set from XML, if the WebView is created using XML.
 * @param defStyleAttr Default style resource reference as defined in a theme.
 */
class PaxNativeWebView : WebView, PaxWebInterface {

    companion object {
        const val defaultValue = 0
    }

    private lateinit var context: Context
    var mJsBridge: JsBridge? = null
    var mEnableJsBridge = true
    var mPaxJsBridgeInterface: PaxJsBridgeInterface? = null

    /**
     * Constructors for the class, supporting XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
        readAttributes(attrs)
        setupWebView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        readAttributes(attrs)
        setupWebView()
    }

    constructor(context: Context) : super(context) {
        this.context = context
        setupWebView()
    }

    /**
     * Read attributes defined in XML for custom configurations.
     */
    fun readAttributes(attrs: AttributeSet?) {
        val t = context.obtainStyledAttributes(attrs, R.styleable.PaxWebView)
        mEnableJsBridge = t.getBoolean(0, true)
        t.recycle()
    }

    /**
     * Sets up the WebView with necessary settings and enables support for features like JavaScript Bridge
     * and intent URL handling.
     */
    fun setupWebView() {
        enableSlowWholeDocumentDraw()

        // Setup the WebViewClient to handle intent:// URLs and SSL errors
        webViewClient = IntentRedirectWebViewClient()

        // Set the WebChromeClient to handle more complex browser functions like alerts, dialogs, etc.
        webChromeClient = WebChromeClient()

        // Enable drawing cache
        isDrawingCacheEnabled = true

        // Enable debugging if in debug mode
        if (AppEnvironment.isDebugBuild()) {
            setWebContentsDebuggingEnabled(true)
        }

        // Configure WebSettings
        settings.apply {
            userAgentString = userAgentString + " Pitaya/Android"
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            useWideViewPort = true
            loadWithOverviewMode = true
            displayZoomControls = false
            supportMultipleWindows()

            @Suppress("DEPRECATION")
            setCacheMode(WebSettings.LOAD_DEFAULT)

            domStorageEnabled = true
            // setAppCacheEnabled(true): the app cache is gone since API 33.
            setNeedInitialFocus(true)
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "UTF-8"

            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            javaScriptEnabled = true
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        // Setup a custom download listener for handling downloads
        setDownloadListener(PaxDownloadListener(this))

        // Enable the JavaScript Bridge if set to true
        if (mEnableJsBridge) {
            mPaxJsBridgeInterface = context as? PaxJsBridgeInterface
            mJsBridge = JsBridge(mPaxJsBridgeInterface, this)
            addJavascriptInterface(mJsBridge!!, "jsBridgeNative")
        }
    }

    override fun getJsBridge(): JsBridge? = mJsBridge

    override fun loadUrlWithHeaders(url: String, additionalHttpHeaders: Map<String, String>) {
        loadUrl(url, additionalHttpHeaders)
    }

    override fun navigateBack() {
        goBack()
    }

    override fun captureBitmap(): Bitmap {
        return drawingCache
    }

    override fun getSettingsObject(): Any {
        return settings
    }

    override fun loadPage(url: String?) {
        loadUrl(url ?: "")
    }

    override fun evaluateScript(script: String, value: Any?) {
        evaluateJavascript(script, null)
    }

    override fun canNavigateBack(): Boolean {
        return canGoBack()
    }

    override fun destroyView() {
        destroy()
    }

    fun setCustomWebViewClient(client: WebViewClient?) {
        if (client == null) return
        webViewClient = client
    }

    override fun setCustomWebViewClient(client: Any?) {
        if (client == null) return
        webViewClient = client as WebViewClient
    }

    /**
     * Custom WebViewClient that overrides URL loading to handle specific schemes like `intent://`.
     */
    class IntentRedirectWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val requestUrl = request?.url.toString()
            if (requestUrl.startsWith("intent://")) {
                try {
                    val intent = Intent.parseUri(requestUrl, Intent.URI_INTENT_SCHEME)
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")

                    if (fallbackUrl.isNullOrBlank() || (!fallbackUrl.startsWith("http") && !fallbackUrl.startsWith("https"))) {
                        // Launch the target app if the fallback is missing or not http(s)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        PaxApplication.sApplication.startActivity(intent)
                    } else {
                        val target = Intent().apply {
                            action = "android.intent.action.VIEW"
                            data = Uri.parse(fallbackUrl)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        PaxApplication.sApplication.startActivity(target)
                    }
                    return true
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                }
            }
            return false
        }
    }
}

package com.mobile.shannon.pax.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import pax.lib.app.core.web.JsBridge
import pax.lib.app.core.web.PaxJsBridgeInterface
import pax.lib.app.core.web.PaxWebInterface
import pax.lib.app.core.web.PaxX5DownloadListener
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * PaxX5WebView: A custom extension of the X5 WebView
 * with added features such as JavaScript Bridge and download handling.
 *
 * @param context The application's context.
 * @param attrs The attributes defined in XML.
 * @param defStyleAttr Attribute style reference for styling within themes.
 */
class PaxX5WebView : WebView, PaxWebInterface {

    companion object {
        const val defaultValue = 0
    }

    private lateinit var context: Context
    var mJsBridge: JsBridge? = null
    var mEnableJsBridge = true
    var mPaxJsBridgeInterface: PaxJsBridgeInterface? = null

    /**
     * Constructors allow this WebView to be inflated from an XML layout.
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
     * Reads the XML attributes for custom attributes like enabling the JavaScript bridge.
     */
    fun readAttributes(attrs: AttributeSet?) {
        val t = context.obtainStyledAttributes(attrs, R.styleable.PaxWebView)
        mEnableJsBridge = t.getBoolean(0, true)
        t.recycle()
    }

    override fun getJsBridge() = mJsBridge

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
        loadUrl(url)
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

    /**
     * Set up the WebView with necessary configurations such as JavaScript settings,
     * caching strategies, and custom client or chrome clients.
     */
    fun setupWebView() {
        // Custom WebViewClient and WebChromeClient to manage web navigation and UI
        webViewClient = IntentRedirectWebViewClient()
        webChromeClient = WebChromeClient()

        // Enable drawing cache
        isDrawingCacheEnabled = true

        // Enable debugging if in debug mode
        if (AppEnvironment.isDebugBuild()) {
            setWebContentsDebuggingEnabled(true)
        }

        // Set up WebView settings
        settings.apply {
            userAgentString = userAgentString + " Pitaya/Android"
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            useWideViewPort = true
            loadWithOverviewMode = true
            displayZoomControls = false
            supportMultipleWindows()

            // Use the default cache behaviour
            setCacheMode(WebSettings.LOAD_DEFAULT)

            domStorageEnabled = true
            setAppCacheEnabled(true)
            setNeedInitialFocus(true)

            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "UTF-8"

            mixedContentMode = 1
            javaScriptEnabled = true
            allowFileAccess = false // Disable file access
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)

        }

        // Set up custom download handling
        setDownloadListener(PaxX5DownloadListener(this))

        // Enable the JavaScript Bridge if allowed
        if (mEnableJsBridge) {
            mPaxJsBridgeInterface = context as? PaxJsBridgeInterface
            mJsBridge = JsBridge(mPaxJsBridgeInterface, this)
            addJavascriptInterface(mJsBridge, "jsBridgeNative")
        }
    }

    override fun setCustomWebViewClient(client: Any?) {
        if (client == null) return
        webViewClient = client as WebViewClient
    }

    /**
     * Nested client to handle SSL errors and intent redirects.
     * Overrides shouldOverrideUrlLoading to handle `intent://` URLs.
     */
    class IntentRedirectWebViewClient : WebViewClient() {

        override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
            sslErrorHandler?.cancel()
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, webResourceRequest: WebResourceRequest?): Boolean {
            val targetUrlString = webResourceRequest?.url.toString()

            if (targetUrlString.startsWith("intent://")) {
                try {
                    // Parse the intent from the URL string
                    val intent = Intent.parseUri(targetUrlString, Intent.URI_INTENT_SCHEME)
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")

                    // Open the fallback if available and valid, otherwise launch the target app
                    if (fallbackUrl.isNullOrBlank() || (!fallbackUrl.startsWith("http") && !fallbackUrl.startsWith("https"))) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        PaxApplication.sApplication.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } else {
                        val targetIntent = Intent().apply {
                            action = "android.intent.action.VIEW"
                            data = Uri.parse(fallbackUrl)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        PaxApplication.sApplication.startActivity(targetIntent)
                    }
                    return true
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    return false
                }
            }

            return false
        }
    }
}

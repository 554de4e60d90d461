package com.mobile.pitaya.appdomestic

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import jsbridge.PaxJsBridge
import jsbridge.PaxJsBridgeInterface
import jsbridge.PaxWebViewInterface
import config.DebugConfig
import storage.X5ImageSaver
import dialog.DialogUtils

class PaxX5WebView : WebView, PaxWebViewInterface {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Must be assigned before initWebView runs, because the bridge setup reads it there; reading
     * it earlier would throw for an uninitialised lateinit.
     */
    private lateinit var context: Context

    var mPaxJsBridgeInterface: PaxJsBridgeInterface? = null

    /**
     * Only read inside initWebView, so changing it after construction neither adds nor removes the
     * bridge.
     */
    var mEnableJsBridge = true

    /**
     * 100 means no scaling; this field is public, and assigning it directly bypasses the range
     * check in genPicCompressPercentage.
     */
    var mGenPicCompressedPercent = 100

    var mJsBridge: PaxJsBridge? = null

    override val jsBridge: PaxJsBridge?
        get() = mJsBridge

    /**
     * 100 is outside the accepted range, so this property cannot switch scaling back off. For
     * example, setting 50 and then 100 leaves 50.
     */
    override var genPicCompressPercentage: Int
        get() = mGenPicCompressedPercent
        set(value) {
            // only values from 1 to 99 are accepted
            if (value in 1 until 100) {
                mGenPicCompressedPercent = value
            }
        }

    constructor(context: Context) : super(context) {
        this.context = context
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        // Index 0 of the PaxWebView styleable decides whether the bridge is enabled, defaulting to
        // true when the attribute is absent. The TypedArray is recycled right after the read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PaxWebView)
        mEnableJsBridge = ta.getBoolean(0, true)
        ta.recycle()
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PaxWebView)
        mEnableJsBridge = ta.getBoolean(0, true)
        ta.recycle()
        initWebView()
    }

    override fun getLongPicBitmap(): Bitmap {
        // Uses the full scroll ranges, not the visible view size, so the bitmap covers the whole
        // page.
        val width = computeHorizontalScrollRange()
        val height = computeVerticalScrollRange()
        var bitmap: Bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // Scales the content size up to the scroll range; for example, a scroll width of 1080 over
        // a content width of 360 gives a factor of 3.
        canvas.scale(width.toFloat() / contentWidth, height.toFloat() / contentHeight);
        x5WebViewExtension.snapshotWholePage(canvas, false, false);
        // For example, a 1080x5000 capture at 50 becomes a filtered 540x2500 bitmap.
        if (mGenPicCompressedPercent != 100) {
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                (width * mGenPicCompressedPercent / 100.0f).toInt(),
                (height * mGenPicCompressedPercent / 100.0f).toInt(),
                true
            )
        }
        return bitmap
    }

    override fun saveLongPic(): Boolean {
        val result = X5ImageSaver.saveImage(
            getLongPicBitmap(), "Pitaya-WebViewLongPic-${System.currentTimeMillis()}"
        )
        // Only a result code of 0 counts as saved.
        return result.code == 0
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        setWebViewClient(object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The page load stays paused until one of the two callbacks cancels or proceeds on
                // the SSL handler.
                DialogUtils.showDialog(
                    context,
                    "SSL Error",
                    context.getString(R.string.ssl_error_hint),
                    context.getString(R.string.com_cancel),
                    { handler?.cancel() },
                    { handler?.proceed() }
                )
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                // A null request becomes the string "null", which falls through to return false.
                val url = request?.url.toString()
                if (url.startsWith("intent://")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        val browserUrl = intent.getStringExtra("browser_fallback_url")
                        // The "http" prefix check also matches https links. A web fallback URL is
                        // opened as a plain view intent rather than launching the parsed intent.
                        if (!browserUrl.isNullOrBlank() && (browserUrl.startsWith("http") || browserUrl.startsWith(
                                "https"
                            ))
                        ) {
                            val i = Intent()
                            i.action = Intent.ACTION_VIEW
                            val aFinalIntentUri = Uri.parse(browserUrl)
                            i.data = aFinalIntentUri
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            PaxApplication.getInstance().startActivity(i)
                        } else {
                            // Clearing the component and the selector, and adding BROWSABLE,
                            // limits the launch to activities that accept browsable links.
                            // NEW_TASK is needed because the launch goes through the application
                            // object.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            PaxApplication.getInstance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    } catch (e: Exception) {
                        // A parse failure or a missing target activity returns false, so the
                        // WebView loads the URL itself.
                        return false
                    }
                    return true
                }
                return false
            }
        })
        setWebChromeClient(WebChromeClient())
        // Needed for getDrawingCacheBitmap to return the cached drawing.
        this.isDrawingCacheEnabled = true
        if (DebugConfig.isDebug()) {
            setWebContentsDebuggingEnabled(true)
        }
        val settings = settings
        val ua = settings.userAgentString
        // Appends a marker to the engine's own agent, for example "<engine ua> Pitaya/Android".
        settings.userAgentString = "$ua Pitaya/Android"
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.displayZoomControls = false
        settings.supportMultipleWindows()
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.setAppCacheEnabled(true)
        settings.setNeedInitialFocus(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.setMixedContentMode(1)

        settings.javaScriptEnabled = true
        // File access is switched off in all three forms, so pages cannot read local files through
        // file URLs.
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        // Only the URL is used; the user agent, content headers, MIME type and length are ignored.
        setDownloadListener { url, _, _, _, _ ->
            // downloads are handed over to an external app
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // no app takes the link: the download is dropped
            }
        }

        // The host context becomes the bridge's interface only if it implements
        // PaxJsBridgeInterface; otherwise the bridge is still created with null. Scripts reach it
        // as jsBridgeNative.
        if (mEnableJsBridge) {
            mPaxJsBridgeInterface = context as? PaxJsBridgeInterface
            mJsBridge = PaxJsBridge(mPaxJsBridgeInterface, this)
            addJavascriptInterface(mJsBridge, "jsBridgeNative")
        }
    }

    override fun runScript(script: String) {
        evaluateJavascript(script, null)
    }

    override fun loadUrlWithHeaders(url: String, header: Map<String, String>?) {
        loadUrl(url, header)
    }

    override fun goBackPage() {
        goBack()
    }

    override fun hasBackPage(): Boolean {
        return canGoBack()
    }

    override fun getDrawingCacheBitmap(): Bitmap {
        return drawingCache
    }

    override fun getSettingsObject(): Any? {
        return settings
    }

    override fun openUrl(url: String?) {
        loadUrl(url)
    }

    override fun destroyWebView() {
        destroy()
    }

    override fun setCustomWebViewClient(customWebViewClient: Any?) {
        if (customWebViewClient == null) return
        // Any non-null value must be an X5 WebViewClient, or the cast throws. Replacing the client
        // drops the intent and SSL handling installed by initWebView.
        setWebViewClient(customWebViewClient as WebViewClient)
    }

    override fun name(): String {
        // Tells PaxWebViewInterface callers which engine backs this view.
        return "x5"
    }
}

package pax.lib.app.core.web

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.mobile.shannon.pax.entity.share.DocH5ShareInfo
import com.mobile.shannon.pax.web.PaxWebViewAction
import org.json.JSONObject

/**
 * The bridge between a page and the app, added as "jsBridgeNative". The page calls the methods
 * below; the app sends actions with [sendAction], which calls the page's window.paxBridge.onAction
 * and hands what it returns to the callback. Page calls come on a binder thread and go on to the
 * screen on the main thread.
 */
class JsBridge(private val target: PaxJsBridgeInterface?, private val evaluate: (String, (String?) -> Unit) -> Unit) {

    constructor(target: PaxJsBridgeInterface?, webView: WebView) : this(target, { script, result -> webView.evaluateJavascript(script) { result(it) } })

    /** The bridge of an X5 (TBS) web view. */
    constructor(target: PaxJsBridgeInterface?, webView: com.tencent.smtt.sdk.WebView) : this(target, { script, result -> webView.evaluateJavascript(script) { result(it) } })

    private val main = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun pageLoaded() {
        main.post { target?.onPageLoaded() }
    }

    @JavascriptInterface
    fun share(json: String?) {
        val info = json?.let { Gson().fromJson(it, DocH5ShareInfo::class.java) }
        main.post { target?.onShare(info) }
    }

    @JavascriptInterface
    fun h5Version(version: String?) {
        main.post { target?.saveH5PageVersion(version) }
    }

    @JavascriptInterface
    fun setTitle(title: String?) {
        main.post { target?.setTitleText(title) }
    }

    @JavascriptInterface
    fun shareInvite(url: String?) {
        main.post { target?.shareInvite(url) }
    }

    /** The page asks for an image; the answer goes to window.paxBridge.onCallback(callbackId, result). */
    @JavascriptInterface
    fun pickImage(data: String, callbackId: String) {
        main.post {
            target?.runJsCallback(data) { result ->
                main.post {
                    evaluate("window.paxBridge && window.paxBridge.onCallback(${JSONObject.quote(callbackId)}, ${JSONObject.quote(result ?: "")})") {}
                }
            }
        }
    }

    /** Asks the page to run mode; its answer and the mode's value go to handler. */
    fun callHandler(mode: com.mobile.shannon.pax.web.WebCallMode, data: Any?, handler: kotlin.jvm.functions.Function2<Any?, Any?, Any?>) {
        val arg = if (data == null) "null" else JSONObject.quote(data.toString())
        main.post {
            evaluate("window.paxBridge && window.paxBridge.onCall(${JSONObject.quote(mode.value)}, $arg)") { handler.invoke(it, mode.value) }
        }
    }

    fun sendAction(action: PaxWebViewAction, data: Any?, callback: ((Any?) -> Unit)?) {
        val arg = if (data == null) "null" else JSONObject.quote(data.toString())
        main.post {
            evaluate("window.paxBridge && window.paxBridge.onAction(${JSONObject.quote(action.value)}, $arg)") {
                callback?.invoke(it)
            }
        }
    }
}

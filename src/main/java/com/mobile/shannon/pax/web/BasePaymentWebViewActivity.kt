package com.mobile.shannon.pax.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.gson.Gson
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.entity.pay.HuaweiH5PayInfo
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyResponse
import com.mobile.shannon.pax.entity.share.DocH5ShareInfo
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * Base of the web pages that sell something (membership, WeChat H5 pay): the page (WEB_VIEW_URL, or
 * getUrl) runs in PaymentWebViewClient, which hands weixin:// and alipays:// links to those apps,
 * and asks for payments through the WebViewJsBridge calls, which it reaches as "paxPayNative".
 * Huawei IAP reports back through PaymentResultCallback: a verified order reloads the
 * page (the server says what was bought), a failure or cancellation is told in a toast.
 */
abstract class BasePaymentWebViewActivity : BaseWebViewActivity(), PaymentResultCallback, WebViewJsBridge {

    companion object {
        /** Read by WebInitTask (what is left of a static access); no meaning of its own. */
        const val initFlag = 0
    }

    abstract fun getUrl(): String

    abstract fun getContainerView(): View

    /** The page's title, shown in the screen's own title bar. */
    abstract fun setToolbarTitle(str: String?)

    override fun getProgressView(): View? = null

    override fun initData() {
        super.initData()
        if (mUrl.isNullOrBlank()) mUrl = getUrl()
    }

    override fun setupWebView() {
        getWebView().setCustomWebViewClient(PaymentWebViewClient(this))
        getWebView().addJavascriptInterface(PaymentJsInterface(this), "paxPayNative")
        super.setupWebView()
        getWebView().webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                setToolbarTitle(title)
            }
        }
    }

    override fun onPageLoaded() {
    }

    override fun onShare(docH5ShareInfo: DocH5ShareInfo?) {
    }

    override fun runJsCallback(data: String, callback: (String?) -> Unit) {
    }

    override fun saveH5PageVersion(version: String?) {
    }

    override fun onOrderVerified(response: HuaweiOrderVerifyResponse) {
        DialogHelper.dismissLoading()
        getWebView().reload()
    }

    override fun onPayFailed(msg: String) {
        WebInitTask(4).invoke()
    }

    override fun onPayCanceled() {
        WebInitTask(5).invoke()
    }

    override fun callbackWithResult(result: String?, callback: Function1<Any?, Unit>?) {
        callback?.invoke(result ?: "")
    }

    override fun copyText(text: String?) {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
    }

    override fun dismissLoading() {
        WebInitTask(2).invoke()
    }

    /** The order the screen was opened for ("PAY_INFO"), if any. */
    override fun getPayInfo(): PayInfo? = intent.getSerializableExtra("PAY_INFO") as? PayInfo

    override fun showToast(text: String?) {
        SharedPrefsUtils.showToast(text.orEmpty())
    }

    /** The order is created at the server first, then paid through the flavour's in-app purchase. */
    override fun startHuaweiPay(info: HuaweiH5PayInfo) {
        PaxApplication.sApplication.purchaseOrder(this, info.product_id, info.amount,
            HuaweiOrderRequest(info.specification_id, info.spuId, info.price_type, info.product_id, productName = info.productName))
    }

    override fun shareDoc(info: DocH5ShareInfo?) {
    }

    /** What the page calls; each call goes on to the screen on the main thread. */
    class PaymentJsInterface(private val activity: BasePaymentWebViewActivity) {
        @JavascriptInterface
        fun startHuaweiPay(json: String) {
            val info = Gson().fromJson(json, HuaweiH5PayInfo::class.java)
            activity.runOnUiThread { activity.startHuaweiPay(info) }
        }

        @JavascriptInterface
        fun dismissLoading() = activity.runOnUiThread { activity.dismissLoading() }

        @JavascriptInterface
        fun copyText(text: String?) = activity.runOnUiThread { activity.copyText(text) }

        @JavascriptInterface
        fun showToast(text: String?) = activity.runOnUiThread { activity.showToast(text) }
    }
}

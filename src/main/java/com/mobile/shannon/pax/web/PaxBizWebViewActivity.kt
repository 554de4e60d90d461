/*
 * Shows one web page inside the app. open puts the URL and title into the intent as WEB_VIEW_URL
 * and WEB_TITLE, and initViews reads both back, setting the title and loading the URL into the web
 * view.
 */
package com.mobile.shannon.pax.web

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.widget.LollipopFixedWebView

/**
 * A web page inside the app: loads WEB_VIEW_URL, with WEB_TITLE as the screen's title.
 */
class PaxBizWebViewActivity : PaxBaseActivity() {

    override val pageTitle: String
        get() = intent.getStringExtra("WEB_TITLE") ?: ""

    /**
     * Built once on first use, so the root that getViewBinding returns and the view that loads the
     * page are the same instance.
     */
    private val webView by lazy {
        LollipopFixedWebView(this).apply {
            settings.javaScriptEnabled = true
            // Links open in this page, not in a browser.
            webViewClient = WebViewClient()
        }
    }

    override fun getViewBinding(): ViewBinding = ViewBinding { webView }

    override fun initViews() {
        title = pageTitle
        // With no URL extra nothing loads, and the page stays blank.
        intent.getStringExtra("WEB_VIEW_URL")?.let { webView.loadUrl(it) }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun open(context: Context, url: String?, title: String? = null) {
            context.startActivity(
                Intent(context, PaxBizWebViewActivity::class.java)
                    .putExtra("WEB_VIEW_URL", url)
                    .putExtra("WEB_TITLE", title)
            )
        }
    }
}

package com.mobile.shannon.pax.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.databinding.ActivityWebCommonBinding
import com.mobile.shannon.pax.entity.share.DocH5ShareInfo

/**
 * A web page inside the app with its title bar (WEB_TITLE), a back button and a menu (open the
 * page in the browser, copy its link); a page that asks to share (the JS bridge's share) shares
 * its link through the system's share sheet.
 */
class WebViewActivity : BaseWebViewActivity() {

    private val binding by lazy { ActivityWebCommonBinding.inflate(layoutInflater) }

    override fun getViewBinding() = binding

    override fun getProgressView(): View? = null

    override fun getWebView(): PaxNativeWebView = binding.mWebView

    override fun getTitleText(): String = intent.getStringExtra("WEB_TITLE").orEmpty()

    override fun initBaseViews() {
        super.initBaseViews()
        binding.mTitleTv.text = title
        binding.mMoreBtn.visibility = View.VISIBLE
        binding.mMoreBtn.setOnClickListener(WebViewMenuClickListener(this, 0))
        binding.mBackBtn.setOnClickListener(WebViewMenuClickListener(this, 1))
    }

    /** The page shown now (after the links followed), or the one asked for. */
    fun currentUrl(): String? = getWebView().url ?: mUrl

    /** PageActionHandler's case 24: the menu's pick. */
    fun onMenuPicked(which: Int, from: String) {
        val host = this
        when (which) {
            // A null URL becomes an empty string before parsing. The chooser is shown with
            // an empty title.
            0 -> host.startActivity(Intent.createChooser(Intent().apply {
                action = "android.intent.action.VIEW"
                data = Uri.parse(host.currentUrl() ?: "")
            }, ""))
            // Copies the same URL text, with an empty string when there is no URL.
            1 -> AppUtils.copyToClipboard(host, host.currentUrl() ?: "")
        }
    }

    override fun onPageLoaded() {
    }

    override fun onShare(docH5ShareInfo: DocH5ShareInfo?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, docH5ShareInfo?.title ?: title.toString())
            .putExtra(Intent.EXTRA_TEXT, currentUrl())
        startActivity(Intent.createChooser(send, null))
    }

    override fun runJsCallback(data: String, callback: (String?) -> Unit) {
    }

    override fun saveH5PageVersion(version: String?) {
    }

    companion object {
        const val initFlag = 0

        @JvmStatic
        fun launch(context: Context, url: String?, title: String?) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("WEB_VIEW_URL", url).putExtra("WEB_TITLE", title))
        }
    }
}

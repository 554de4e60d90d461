/*
 * Shows the invite page in a web view. start opens it with intent extras holding a URL, made from
 * a fixed page path plus the shared query string, and an empty title. initView wires the back
 * button and sets a default title. setTitleText replaces that title only with non-blank text. Back
 * presses step through web history before the screen closes. shareInvite passes a non-blank share
 * URL to DocShareCardActivity, along with a title built from the current user's display name.
 */
package com.mobile.shannon.pax.user.membership.invite

import android.content.Context
import android.content.Intent
import androidx.viewbinding.ViewBinding

import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.share.DocShareCardActivity
import com.mobile.shannon.pax.widget.AnimateHorizontalProgressBar
import com.mobile.shannon.pax.web.BaseWebViewActivity
import com.mobile.shannon.pax.web.PaxNativeWebView

import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.android.synthetic.main.activity_invite_web.*

class InviteWebActivity : BaseWebViewActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val url = "https://h5.invite.example/pages/invite/link/?${BaseWebViewActivity.urlParams}"
            val intent = Intent(context, InviteWebActivity::class.java)
            intent.putExtra("WEB_VIEW_URL", url)
            intent.putExtra("WEB_TITLE", "")
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_invite_web, null) }

    override fun initView() {
        super.initView()
        mBackBtn.setOnClickListener {
            finish()
        }
        // This is the default title. setTitleText ignores null or blank titles, so this text stays
        // until the page supplies a real one.
        mTitleTv.text = PaxApplication.getPaxApplication().getString(R.string.invite_and_discount)
    }

    override fun initData() {
        super.initData()
    }

    override fun getWebView(): PaxNativeWebView {
        return mWebView
    }

    override fun getProgressView(): AnimateHorizontalProgressBar? {
        return progressBarView
    }

    fun shouldShowProgress(): Boolean {
        return true
    }

    override fun onBackPressed() {
        val activeWebView = mWebView

        // Steps back through the web view's own history first, so the activity closes only when
        // there is no earlier page.
        if (activeWebView.canGoBack()) {
            activeWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun setTitleText(title: String?) {
        if (null == title || title.isBlank()) {
            return
        }

        mTitleTv.text = title
    }

    override fun shareInvite(shareInfoUrl: String?) {
        if (shareInfoUrl.isNullOrBlank()) {
            return
        }

        // The card title is the current user's display name followed by a fixed suffix.
        val userName = UserSession.currentUser?.showName + "的邀请卡片"
        val intent = Intent(this, DocShareCardActivity::class.java)
        intent.putExtra("title", userName)
        intent.putExtra("shareUrl", shareInfoUrl)
        startActivity(intent)
        // Fades between this screen and the share card.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

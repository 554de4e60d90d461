/*
 * Shows a new-user survey in a web view, giving the base web activity this layout's web view and
 * progress bar. The page-loaded, share, JavaScript-callback and page-version hooks are overridden
 * with empty bodies, so this screen takes no action on them.
 */
package com.mobile.shannon.pax.user.usersurvey

import android.view.View
import androidx.viewbinding.ViewBinding

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.share.DocH5ShareInfo
import com.mobile.shannon.pax.web.BaseWebViewActivity
import com.mobile.shannon.pax.web.PaxNativeWebView

import kotlinx.android.synthetic.main.activity_new_user_survey.*

class NewUserSurveyActivity : BaseWebViewActivity() {

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_new_user_survey, null) }

    override fun initData() {
        super.initData()
    }

    override fun getWebView(): PaxNativeWebView {
        return mWebView
    }

    override fun getProgressView(): View {
        return progressBarView
    }

    fun shouldShowProgress(): Boolean {
        return true
    }

    override fun onPageLoaded() {
    }

    override fun onShare(docH5ShareInfo: DocH5ShareInfo?) {
    }

    override fun runJsCallback(data: String, callback: (String?) -> Unit) {
    }

    override fun saveH5PageVersion(version: String?) {
    }

    // The fade transition is set right after finish so that it applies to this screen's closing.
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

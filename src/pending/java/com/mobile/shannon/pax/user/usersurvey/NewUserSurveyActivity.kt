package com.mobile.shannon.pax.user.usersurvey

import android.webkit.WebView

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.web.AnimateHorizontalProgressBar
import com.mobile.shannon.pax.web.BaseWebViewActivity

import kotlinx.android.synthetic.main.activity_new_user_survey.*

class NewUserSurveyActivity : BaseWebViewActivity() {

    override fun getLayoutId() = R.layout.activity_new_user_survey

    override fun initData() {

    }

    override fun getWebView(): WebView {
        return mWebView
    }

    override fun getProgressBar(): AnimateHorizontalProgressBar {
        return progressBarView
    }

    override fun shouldShowProgress(): Boolean {
        return true
    }

    // This runs after super.finish(), so closing always uses a fade instead of the default
    // transition, whatever calls finish.
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

package com.mobile.shannon.pax.write.guide

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R

/**
 * The AI rewrite guide over the paper check's page (it fades in on ShowAIRewriteGuideEvent): what
 * AI rewrite does; "learn more" opens its introduction, "got it" closes the guide.
 */
class AIRewriteGuideActivity : PaxBaseActivity() {
    override val pageTitle = "AI改写引导页"

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_ai_rewrite_guide, null) }

    override fun initView() {
        findViewById<android.view.View>(R.id.mMoreBtn).setOnClickListener {
            startActivity(Intent(this, AIRewriteIntroductionActivity::class.java))
            finish()
        }
        findViewById<android.view.View>(R.id.mConfirmBtn).setOnClickListener { finish() }
    }
}

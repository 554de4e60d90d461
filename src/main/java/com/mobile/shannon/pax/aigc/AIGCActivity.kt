package com.mobile.shannon.pax.aigc

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity

/**
 * The AI writing editor in one mode (AIGCMode), opened from the template hub, with the template
 * (an AIGCFunction of AiWritingTemplates) it was opened for. No source of it is in the tree:
 * written from its callers, it shows the mode and the template's name.
 */
class AIGCActivity : PaxBaseActivity() {

    override val pageTitle: String = "AIGCActivity"

    private val titleView by lazy { TextView(this) }

    override fun getViewBinding(): ViewBinding = ViewBinding { titleView }

    override fun initView() {
        val mode = intent.getStringExtra(EXTRA_MODE)
        titleView.text = intent.getStringExtra(EXTRA_TEMPLATE)?.let { templates.TemplateInfoFactory.fromName(it)?.name } ?: mode
    }

    companion object {
        const val EXTRA_MODE = "mode"
        const val EXTRA_TEMPLATE = "template"

        fun getLaunchIntent(context: Context, mode: AIGCMode, function: AIGCFunction? = null): Intent =
            Intent(context, AIGCActivity::class.java).putExtra(EXTRA_MODE, mode.name).putExtra(EXTRA_TEMPLATE, function?.template)
    }
}

package com.mobile.shannon.pax.aigc

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity

/**
 * The detail of a whole-article template (a ToolDataConstants id, the request type of an
 * AiWritingTemplates entry), opened from the template hub. No source of it is in the tree:
 * written from its callers, it shows the template's name and description.
 */
class AIGCTemplateDetailActivity : PaxBaseActivity() {

    override val pageTitle: String = "AIGCTemplateDetailActivity"

    override fun getViewBinding(): ViewBinding {
        val function = AiWritingTemplates.templates.firstOrNull { (it as AIGCFunction).requestType == intent.getStringExtra(EXTRA_ID) } as AIGCFunction?
        val view = TextView(this).apply { text = function?.let { it.name + "\n" + it.desc } }
        return ViewBinding { view }
    }

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_SOURCE = "source"

        fun getLaunchIntent(context: Context, id: String, source: String): Intent =
            Intent(context, AIGCTemplateDetailActivity::class.java).putExtra(EXTRA_ID, id).putExtra(EXTRA_SOURCE, source)
    }
}

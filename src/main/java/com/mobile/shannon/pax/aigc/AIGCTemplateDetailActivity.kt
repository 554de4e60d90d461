package com.mobile.shannon.pax.aigc

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R

/**
 * The detail of a whole-article template (a ToolDataConstants id, the request type of an
 * AiWritingTemplates entry), opened from the template hub. No source of it is in the tree:
 * written from its callers, it shows the template's name and description and generates from the
 * text typed in by the endpoint its request type names (AlgoManager.generateFromTemplate). The
 * long article starts from an outline, which only AIGenerateActivity builds: it has no generate.
 */
class AIGCTemplateDetailActivity : PaxBaseActivity() {

    override val pageTitle: String = "AIGCTemplateDetailActivity"

    private val root by lazy { layoutInflater.inflate(R.layout.activity_aigc, null) }

    override fun getViewBinding(): ViewBinding = ViewBinding { root }

    override fun initView() {
        val id = intent.getStringExtra(EXTRA_ID).orEmpty()
        val function = AiWritingTemplates.templates.firstOrNull { (it as AIGCFunction).requestType == id } as AIGCFunction?
        root.findViewById<TextView>(R.id.mTitleTv).text = function?.let { it.name + "\n" + it.desc }
        val generate = root.findViewById<View>(R.id.mGenerateBtn)
        generate.visibility = if (id == ToolDataConstants.LONG_ARTICLE_WRITING) View.GONE else View.VISIBLE
        AIGCActivity.onGenerate(this, root) { AlgoManager.generateFromTemplate(id, it) }
    }

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_SOURCE = "source"

        fun getLaunchIntent(context: Context, id: String, source: String): Intent =
            Intent(context, AIGCTemplateDetailActivity::class.java).putExtra(EXTRA_ID, id).putExtra(EXTRA_SOURCE, source)
    }
}

package com.mobile.shannon.pax.aigc

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import kotlinx.coroutines.launch

/**
 * The AI writing editor in one mode (AIGCMode), opened from the template hub, with the template
 * (an AIGCFunction of AiWritingTemplates) it was opened for. No source of it is in the tree:
 * written from its callers, it shows the mode or the template's name, and generates from the text
 * typed in: CreateContent by command (generate/command), the other modes by tone conversion
 * (generate/tone_convert, the mode as the tone). The texts generated are shown below.
 */
class AIGCActivity : PaxBaseActivity() {

    override val pageTitle: String = "AIGCActivity"

    private val root by lazy { layoutInflater.inflate(R.layout.activity_aigc, null) }

    override fun getViewBinding(): ViewBinding = ViewBinding { root }

    override fun initView() {
        val mode = AIGCMode.valueOf(intent.getStringExtra(EXTRA_MODE) ?: AIGCMode.CreateContent.name)
        root.findViewById<TextView>(R.id.mTitleTv).text = intent.getStringExtra(EXTRA_TEMPLATE)?.let { templates.TemplateInfoFactory.fromName(it)?.name } ?: mode.name
        onGenerate(this, root) { AlgoManager.generate(mode, it) }
    }

    companion object {
        const val EXTRA_MODE = "mode"
        const val EXTRA_TEMPLATE = "template"

        /**
         * Generate (on this layout, shared with the template detail) sends the text typed in by
         * [generate], shows the texts it gives, then asks the words left again.
         */
        fun onGenerate(activity: PaxBaseActivity, root: View, generate: suspend (String) -> ServiceResult<List<String>?>) {
            val result = root.findViewById<TextView>(R.id.mResultTv)
            root.findViewById<View>(R.id.mGenerateBtn).setOnClickListener {
                val text = root.findViewById<EditText>(R.id.mInputEt).text.toString()
                result.setText(R.string.executing)
                activity.launch {
                    val texts = generate(text)
                    result.text = if (texts is SuccessResult) texts.data.orEmpty().joinToString("\n\n") else ""
                    AlgoManager.refreshAvailableWordCount()
                }
            }
        }

        fun getLaunchIntent(context: Context, mode: AIGCMode, function: AIGCFunction? = null): Intent =
            Intent(context, AIGCActivity::class.java).putExtra(EXTRA_MODE, mode.name).putExtra(EXTRA_TEMPLATE, function?.template)
    }
}

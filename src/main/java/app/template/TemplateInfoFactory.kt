package app.template

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.aigc.AIGCTemplateActivity

/**
 * The paper check order page's template info (PaperCheckReleaseClickListener's type 6; in no file,
 * written from that call): the AI writing templates (AIGCTemplateActivity), as the slide menu opens them.
 */
object TemplateInfoFactory {
    fun openTemplateInfo(context: Context) {
        context.startActivity(Intent(context, AIGCTemplateActivity::class.java))
    }
}

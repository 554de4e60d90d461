package templates

import com.mobile.shannon.pax.aigc.AIGCFunction
import com.mobile.shannon.pax.aigc.AiWritingTemplates

/** The AI writing functions of AiWritingTemplates, looked up by their (Chinese) template name. */
object TemplateInfoFactory {
    fun fromName(name: String): AIGCFunction? = AiWritingTemplates.templates.firstOrNull { (it as AIGCFunction).template == name } as AIGCFunction?
}

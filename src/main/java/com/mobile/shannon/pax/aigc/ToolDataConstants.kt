package com.mobile.shannon.pax.aigc

/** The whole-article templates of the hub, as AiWritingTemplates names them (its request types). */
object ToolDataConstants {
    const val DECREASE_DUPLICATE_WRITING = "reduce_repitition"
    const val LONG_ARTICLE_WRITING = "research_paper_body"
    const val SHORT_ARTICLE_WRITING = "short_inspiration"
    const val ULTRA_TRANSLATION = "super_translator"
}

/** Where the template detail screen was opened from: the template hub. */
const val REL = "AIGCTemplateActivity"

package com.mobile.shannon.pax.study.examination.cloze

/** Given the template tapped in a template sheet. */
fun interface TemplateClickListener {
    fun invoke(template: String)
}

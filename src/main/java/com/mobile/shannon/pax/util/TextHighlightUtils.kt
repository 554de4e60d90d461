package com.mobile.shannon.pax.util

import android.widget.TextView

/** The highlight ReportCountViewHolder calls (not in the sources): the keywords in the app's pink. */
object TextHighlightUtils {
    fun highlight(view: TextView, keywords: Array<String>) = view.highlightKeywords(keywords)
}

package com.mobile.shannon.pax.util

import android.graphics.Color
import android.widget.TextView

/** The TextView form of DateTimeUtils.highlightKeywords that PaperCheckProductAdapter calls. */
fun TextView.highlightKeywords(keywords: Array<String>, styles: List<String>? = null, color: Int = Color.parseColor("#eb4b80")) =
    DateTimeUtils.highlightKeywords(this, keywords, styles = styles, color = color)

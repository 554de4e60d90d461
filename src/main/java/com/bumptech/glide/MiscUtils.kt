package com.bumptech.glide

import android.graphics.Color
import android.widget.TextView
import com.mobile.shannon.pax.util.DateTimeUtils

/** The app's text helpers the dictionary cards call (not a Glide class). */
object MiscUtils {
    /** Colours each keyword in view's text; isWordFilter matches whole words only. */
    fun highlightKeywords(view: TextView?, keywords: Array<String>?, ignoreCase: Boolean = false, isWordFilter: Boolean = false, foregroundColor: Int = Color.parseColor("#eb4b80")) {
        DateTimeUtils.highlightKeywords(view, keywords, ignoreCase, isWordFilter, color = foregroundColor)
    }
}

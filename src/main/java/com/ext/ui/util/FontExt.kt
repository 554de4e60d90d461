package com.ext.ui.util

import android.graphics.Typeface
import android.widget.TextView

/** The medium weight of the system sans-serif font. */
fun TextView.FONT_MEDIUM() {
    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
}

/** The light weight of the system sans-serif font. */
fun TextView.FONT_LIGHT() {
    typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
}

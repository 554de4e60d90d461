package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.resource.FontItem

/** The fonts Typeface has built in; they head the font list before the server's fonts. */
object DefaultFontStore {
    val data = listOf("normal", "sans", "serif", "monospace").map { FontItem(it, it, null, null, null) }
}

package com.app.core.main.search

import android.content.Context
import androidx.core.text.HtmlCompat

object SpannableTextUtils {
    /** A search hit's text as shown: the words the server marked (HTML) stand out. */
    fun highlightKeyword(context: Context, text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

package com.mobile.shannon.pax.util.dialog

import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable part of a text; kind 0 opens the web page url.
 */
class LinkSpan(val kind: Int, val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        com.bumptech.glide.d_2.n(widget.context, url, null)
    }
}

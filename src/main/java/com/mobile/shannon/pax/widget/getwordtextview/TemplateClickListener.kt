package com.mobile.shannon.pax.widget.getwordtextview

import android.text.method.LinkMovementMethod

/**
 * The movement method all GetWordTextViews share (instance): it passes taps on to their
 * clickable spans. startIndex and endIndex hold a range, -1 for none.
 */
class TemplateClickListener : LinkMovementMethod() {
    var startIndex = -1
    var endIndex = -1

    companion object {
        var instance: TemplateClickListener? = null
    }
}

package com.mobile.shannon.pax.widget.getwordtextview

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable segment of text; segmentType is its segment's type. Drawn as plain text. */
abstract class SegmentClickableSpan : ClickableSpan() {
    var segmentType: String? = null

    override fun updateDrawState(ds: TextPaint) {}
}

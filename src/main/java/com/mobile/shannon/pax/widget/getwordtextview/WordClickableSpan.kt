package com.mobile.shannon.pax.widget.getwordtextview

import android.text.Spanned
import android.view.View
import android.widget.TextView

/**
 * A tap on the segment hands its text to the view's word listener, with its range in the article
 * (page offsets plus the page start) and flag false: a tap, not a selection.
 */
class WordClickableSpan(private val view: GetWordTextView) : SegmentClickableSpan() {
    override fun onClick(widget: View) {
        val text = (widget as TextView).text as Spanned
        val start = text.getSpanStart(this)
        val end = text.getSpanEnd(this)
        val offset = view.getMGlobalPageStart()
        view.dispatchWordSelected(Pair(text.substring(start, end), Pair(start + offset, end + offset)), false)
    }
}

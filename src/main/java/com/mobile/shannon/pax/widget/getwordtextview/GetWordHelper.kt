package com.mobile.shannon.pax.widget.getwordtextview

/** The word around a tapped offset of a text. */
object GetWordHelper {
    fun findWordsAt(position: Int, text: String): Pair<Int, Int> {
        var start = position.coerceIn(0, text.length)
        var end = start
        while (start > 0 && text[start - 1].isLetterOrDigit()) start--
        while (end < text.length && text[end].isLetterOrDigit()) end++
        return start to end
    }
}

/** A tapped sentence is marked as pressed. */
fun handleSegmentClick(segment: SentenceSegment, view: GetWordTextView) =
    view.selectWords((segment.start - view.textOffset) to (segment.end - view.textOffset), false)

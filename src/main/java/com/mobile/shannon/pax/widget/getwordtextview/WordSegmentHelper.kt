package com.mobile.shannon.pax.widget.getwordtextview

/** Word segmentation helpers for the answer diffs. */
object WordSegmentHelper {
    /** Whether the text's words stand apart by spaces: it holds no CJK character. */
    fun isSpaceSeparated(text: String?): Boolean =
        text.orEmpty().none { Character.UnicodeScript.of(it.code) in setOf(Character.UnicodeScript.HAN, Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA, Character.UnicodeScript.HANGUL) }

    /** The range [start, end) kept inside the text, so that a span may be set over it. */
    fun adjustRange(text: String, start: Int, end: Int): Pair<Int, Int> {
        val first = start.coerceIn(0, text.length)
        return first to end.coerceIn(first, text.length)
    }
}

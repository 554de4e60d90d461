package com.mobile.shannon.pax.discover.qa

import android.graphics.Color

/**
 * The card colours of the Q&A and thought lists: six (background, text) pairs, taken by row
 * position modulo 6.
 */
object ColorPalette {
    val colorPairs: List<Pair<Int, Int>> = listOf(
        "#FCE4EC" to "#880E4F", "#E3F2FD" to "#0D47A1", "#E8F5E9" to "#1B5E20",
        "#FFF3E0" to "#E65100", "#EDE7F6" to "#311B92", "#E0F2F1" to "#004D40"
    ).map { Color.parseColor(it.first) to Color.parseColor(it.second) }

    /** The same pairs, as QAListAdapter names them. */
    val colors: List<Pair<Int, Int>> get() = colorPairs
}

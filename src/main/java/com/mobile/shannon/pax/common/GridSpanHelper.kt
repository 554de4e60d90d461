package com.mobile.shannon.pax.common

/** The columns of a grid of cards: one more than the screen's column count. */
object GridSpanHelper {
    fun gridSpanCount(): Int = ScreenUtils.columnCount() + 1
}

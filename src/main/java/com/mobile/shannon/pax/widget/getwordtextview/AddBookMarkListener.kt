package com.mobile.shannon.pax.widget.getwordtextview

/** Told of a bookmark asked for in a GetWordTextView: the marked text and its range. */
fun interface AddBookMarkListener {
    fun onAddBookMark(value: String, range: Pair<Int, Int>)
}

package com.mobile.shannon.pax.widget.getwordtextview

/** Told of a word tapped in a GetWordTextView: the word and its article range. */
fun interface ReadResponseHandler {
    fun onWordClick(word: String, range: Pair<Int, Int>, flag: Boolean)
}

package com.mobile.shannon.pax.widget.getwordtextview

/** Told of a blank tapped in a cloze text: its word, range and number. */
fun interface BookInsertAdapter {
    fun onClozeClick(word: String?, startIndex: Int, endIndex: Int, clozeIndex: Int)
}

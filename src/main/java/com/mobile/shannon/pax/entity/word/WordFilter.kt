package com.mobile.shannon.pax.entity.word

/** One row of the word filter dialog: its id, the filter values and the names shown for them. */
class WordFilter(val id: String, val filters: ArrayList<String>, val showNames: ArrayList<String>)

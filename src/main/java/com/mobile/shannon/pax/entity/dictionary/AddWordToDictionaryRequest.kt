package com.mobile.shannon.pax.entity.dictionary

/** The word to add to the user's list, and the page it was added from. */
data class AddWordToDictionaryRequest(val word: String, val src_page: String?)

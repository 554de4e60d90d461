package com.mobile.shannon.pax.entity.dictionary

/** The words to remove from the user's list. */
data class PatchDeleteWordsRequest(val words: List<String?>?)

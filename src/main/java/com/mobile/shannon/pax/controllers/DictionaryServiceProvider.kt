package com.mobile.shannon.pax.controllers

/** The user's own words (lowercased), as reading marks them. */
object DictionaryServiceProvider {
    private val myWords = HashSet<String>()

    fun isMyWord(word: String): Boolean = word in myWords

    fun getMyWords(): Set<String> = myWords
}

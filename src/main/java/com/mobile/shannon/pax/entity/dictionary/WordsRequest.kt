/*
 * A request body that carries a list of words under words.
 */
package com.mobile.shannon.pax.entity.dictionary

data class WordsRequest(val words: List<String>)

/*
 * A request body that holds only a list of words, all non-null strings.
 */
package com.mobile.shannon.pax.entity.exam

data class MasteredWordsRequest(val words: List<String>)

/*
 * Words, each with the user's add time, learn time and mastered flag.
 */
package com.mobile.shannon.pax.entity.dictionary

data class VocabListWithInfo(val list: List<WordInfo>)

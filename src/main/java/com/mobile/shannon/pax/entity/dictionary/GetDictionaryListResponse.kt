/*
 * A list of dictionary entries, each one parsed as a WordEntity.
 */
package com.mobile.shannon.pax.entity.dictionary

data class GetDictionaryListResponse(val words: List<WordEntity>)

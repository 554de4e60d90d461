/*
 * The words to look up together, sent in one request.
 */
package com.mobile.shannon.pax.entity.dictionary

data class QueryWordsByPatchRequest(val words: List<String>)

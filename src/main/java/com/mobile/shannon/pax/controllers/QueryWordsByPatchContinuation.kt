/*
 * Sends all given words in one batch request and returns the response untyped.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.dictionary.QueryWordsByPatchRequest

internal suspend fun queryWordsByPatch(
    words2: List<String>
): Any? {
    return WordRepository.wordService.queryWordsByPatch(QueryWordsByPatchRequest(words2))
}

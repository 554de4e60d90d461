/*
 * Carries a nullable list of words for an example-sentence request.
 */
package com.mobile.shannon.pax.entity.exam

data class GetExampleSentencesRequest(val words: List<String>?)

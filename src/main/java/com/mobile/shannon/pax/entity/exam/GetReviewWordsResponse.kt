/*
 * Wraps a nullable review_words list of ReviewWordsInfo entries from a response.
 */
package com.mobile.shannon.pax.entity.exam

data class GetReviewWordsResponse(val review_words: List<ReviewWordsInfo>?)

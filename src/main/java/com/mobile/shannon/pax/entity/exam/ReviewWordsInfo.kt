package com.mobile.shannon.pax.entity.exam

/**
 * A word due for review.
 */
data class ReviewWordsInfo(val word: String)

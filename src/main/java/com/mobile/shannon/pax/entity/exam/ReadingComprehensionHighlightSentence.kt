package com.mobile.shannon.pax.entity.exam

/**
 * The character range of a sentence to underline in the passage.
 */
data class ReadingComprehensionHighlightSentence(val start_index: Int?, val end_index: Int?)

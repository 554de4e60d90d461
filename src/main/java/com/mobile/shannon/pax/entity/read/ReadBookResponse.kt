package com.mobile.shannon.pax.entity.read

/**
 * The parts of a book, in reading order.
 */
data class ReadBookResponse(val parts: List<BookPart>?)

package com.mobile.shannon.pax.entity.read

/** One laid-out page of a book: the book offsets it starts and ends at. */
data class BookPage(val start: Int, val end: Int)

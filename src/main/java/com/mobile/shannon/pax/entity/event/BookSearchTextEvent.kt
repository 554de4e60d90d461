package com.mobile.shannon.pax.entity.event

/** The text searched in the book; null or empty clears the search marks. */
class BookSearchTextEvent(val text: String?)

package com.mobile.shannon.pax.entity.event

/** Asks the book's directory for the title of the chapter holding position; callback gets it. */
class GetChapterTextEvent(val position: Int, val callback: (String) -> Unit)

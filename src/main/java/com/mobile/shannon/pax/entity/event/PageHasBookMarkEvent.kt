package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.entity.read.ReadMark

/**
 * callback is used to check if the current page has book marks.
 */
class PageHasBookMarkEvent(val page: BookPage, val callback: ((MutableList<ReadMark>?) -> Unit))

package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.ReadMark

/** A mark of the mark list tapped in an article: the reader selects the passage it is on. */
class ArticleContentSelectEvent(val readMark: ReadMark)

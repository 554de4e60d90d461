package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.read.ReadMark

/**
 * Read marks event.
 */
data class ReadMarksEvent(val marks: MutableList<ReadMark>)

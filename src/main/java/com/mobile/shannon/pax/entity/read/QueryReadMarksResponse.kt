package com.mobile.shannon.pax.entity.read

/**
 * One page of read marks; marks may be null when there are none.
 */
data class QueryReadMarksResponse(val marks: List<ReadMark>?)

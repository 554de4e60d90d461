package com.mobile.shannon.pax.entity.read

/**
 * How many marks of each kind a text has.
 */
data class ReadMarkNumResponse(val thought: Int, val question: Int, val highlight: Int)

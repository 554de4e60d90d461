package com.mobile.shannon.pax.entity.read

/**
 * A change to a read mark: markContent is the new text of the mark markId.
 */
data class ReadMarkModifyRequest(val markId: Int?, val markContent: String)

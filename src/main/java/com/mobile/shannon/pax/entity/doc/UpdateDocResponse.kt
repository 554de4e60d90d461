package com.mobile.shannon.pax.entity.doc

/** The document's update sequence number after the change. */
data class UpdateDocResponse(val usn: Long)

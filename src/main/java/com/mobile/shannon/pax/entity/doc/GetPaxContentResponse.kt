package com.mobile.shannon.pax.entity.doc

/**
 * A doc's content with its folder, name, update sequence number and times.
 */
data class GetPaxContentResponse(
    val parent: Long,
    val name: String?,
    val content: String?,
    val usn: Long,
    val create_time: Long,
    val update_time: Long
)

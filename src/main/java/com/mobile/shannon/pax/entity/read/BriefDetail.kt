package com.mobile.shannon.pax.entity.read

/**
 * One page of a brief reading flow; type is set to the flow's type when a page list arrives.
 */
data class BriefDetail(
    var type: String?,
    val id: String?,
    val content: String?,
    val title: String?,
    val author: String?
)

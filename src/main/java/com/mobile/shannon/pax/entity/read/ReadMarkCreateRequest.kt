package com.mobile.shannon.pax.entity.read

/**
 * A new read mark (type "thought", "question", ...) in the text readType/readId: markContent is
 * what the user wrote about originContent, the quoted stretch at start..end of part position.
 */
data class ReadMarkCreateRequest(
    val readId: String?,
    val readType: String?,
    val type: String,
    val markContent: String?,
    val originContent: String?,
    val position: Int?,
    val start: Int?,
    val end: Int?,
    val isOpen: Boolean,
    val title: String?
)

package com.mobile.shannon.pax.entity.file.common

/** A good-reads quote: its content and author, shown in the brief reader on card colour colorPosition. */
data class GoodReads(
    val id: String? = null,
    val content: String? = null,
    val author: String? = null,
    var colorPosition: Int = 0
) : PaxFileMetadata {
    override fun id(): String = id ?: ""

    override fun title(): String = content ?: ""
}

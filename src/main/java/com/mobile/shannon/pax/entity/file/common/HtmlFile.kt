package com.mobile.shannon.pax.entity.file.common

/** A web page file: url is the page to open. */
data class HtmlFile(
    val id: String? = null,
    val title: String? = null,
    val url: String? = null
) : PaxFileMetadata {
    override fun id(): String = id ?: ""

    override fun title(): String = title ?: ""
}

package com.mobile.shannon.pax.entity.file.common

/** A PDF file: file is its url, jump_page the page to open it at (none: the first), thumbnail its cover picture. */
data class PdfFile(
    val id: String? = null,
    val title: String? = null,
    val file: String? = null,
    val jump_page: Int? = null,
    val thumbnail: String? = null
) : PaxFileMetadata {
    override fun id(): String = id ?: ""

    override fun title(): String = title ?: ""
}

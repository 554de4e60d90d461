package com.mobile.shannon.pax.entity.file.common

/** An image file: file is where the image is. */
data class ImageFile(
    val id: String? = null,
    val title: String? = null,
    val file: String? = null
) : PaxFileMetadata {
    override fun id(): String = id ?: ""

    override fun title(): String = title ?: ""
}

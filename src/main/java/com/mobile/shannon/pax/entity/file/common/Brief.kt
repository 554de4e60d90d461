package com.mobile.shannon.pax.entity.file.common

/** A brief, opened in the brief reader by id; colorPosition picks its card colour. */
data class Brief(
    val id: String? = null,
    val title: String? = null,
    var colorPosition: Int = 0
) : PaxFileMetadata {
    override fun id(): String = id ?: ""

    override fun title(): String = title ?: ""
}

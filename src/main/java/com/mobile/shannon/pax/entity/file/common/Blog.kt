package com.mobile.shannon.pax.entity.file.common

/** A blog post, opened in the news reader by id. */
data class Blog(
    val id: String? = null,
    val title: String? = null
) : PaxFileMetadata {
    override fun id(): String = id ?: ""

    override fun title(): String = title ?: ""
}

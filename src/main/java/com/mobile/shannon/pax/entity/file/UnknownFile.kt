package com.mobile.shannon.pax.entity.file

import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

/** A file of a type the app does not know: only its id and title are kept. */
data class UnknownFile(val id: String? = null, val title: String? = null) : PaxFileMetadata {
    override fun id() = id ?: ""

    override fun title() = title ?: ""
}

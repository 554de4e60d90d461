package com.mobile.shannon.pax.entity.file.common

import com.google.gson.annotations.SerializedName

/** A document written in the app (the writing page's delta format); shareUrl is set once shared. */
data class DeltaFile(
    val id: Long = 0L,
    var name: String? = null,
    @SerializedName("share_url") var shareUrl: String? = null
) : PaxFileMetadata {
    override fun id(): String = id.toString()

    override fun title(): String = name ?: ""

    override fun shareUrl(): String = shareUrl ?: ""
}

package com.mobile.shannon.pax.entity.file.common

import com.google.gson.annotations.SerializedName

/** A video to watch: url is where it plays from, shareUrl the page that shares it. */
data class Video(
    val id: String = "",
    @SerializedName("play_url") val url: String? = null,
    val title: String? = null,
    @SerializedName("share_url") val shareUrl: String? = null
) : PaxFileMetadata {
    override fun id(): String = id

    override fun title(): String = title ?: ""
}

package com.mobile.shannon.pax.entity.file.common

import com.google.gson.annotations.SerializedName

/** A piece of audio to listen to: url is where it plays from. */
data class Audio(
    val id: String = "",
    @SerializedName("play_url") val url: String? = null,
    val title: String? = null
) : PaxFileMetadata {
    override fun id(): String = id

    override fun title(): String = title ?: ""
}

package com.mobile.shannon.pax.entity.file.common

import com.google.gson.annotations.SerializedName

/** A piece of audio to listen to: url is where it plays from, shareUrl the page that shares it. */
data class Audio @JvmOverloads constructor(
    val id: String = "",
    @SerializedName("play_url") val url: String? = null,
    val title: String? = null,
    @SerializedName("share_url") val shareUrl: String? = null,
    val author: String? = null,
    val desc: String? = null,
    @SerializedName("part_id") val partId: Int = 0,
    val subName: String? = null
) : PaxFileMetadata {
    val playUrl: String? get() = url

    override fun id(): String = id

    override fun title(): String = title ?: ""
}

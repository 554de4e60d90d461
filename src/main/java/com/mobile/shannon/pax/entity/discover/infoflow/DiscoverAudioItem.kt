/*
 * A Gson-mapped audio entry in the discover feed, with play, share and thumbnail URLs; it
 * satisfies DiscoverItemMetadata by exposing id and title as non-null strings.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.google.gson.annotations.SerializedName

data class DiscoverAudioItem(
    val id: String?,
    @SerializedName("play_url")
    val playUrl: String?,
    val title: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("share_url")
    val shareUrl: String?,
    @SerializedName("collect_id")
    var collectId: Int,
    val label: String? = null,
    val author: String? = null,
    @SerializedName("broadcast_id")
    val broadcastId: Int,
    val time: String?,
    val introduction: String?
) : DiscoverItemMetadata {
    /**
     * A null id becomes "", so id() and title() never return null.
     */
    override fun id() = id.orEmpty()

    override fun title() = title.orEmpty()
}

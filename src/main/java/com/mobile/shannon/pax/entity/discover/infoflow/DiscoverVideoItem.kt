/*
 * Holds one discover video entry that Gson fills from snake_case JSON keys, and exposes its id and
 * title through DiscoverItemMetadata.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.google.gson.annotations.SerializedName

data class DiscoverVideoItem(
    val id: String?,
    @SerializedName("play_url") val playUrl: String?,
    val title: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("share_url") val shareUrl: String?,
    @SerializedName("collect_id") var collectId: Int,
    val label: String? = null
) : DiscoverItemMetadata {
    /**
     * A null id or title is returned as an empty string, so these accessors never return null.
     */
    override fun id(): String {
        return id ?: ""
    }

    override fun title(): String {
        return title ?: ""
    }
}

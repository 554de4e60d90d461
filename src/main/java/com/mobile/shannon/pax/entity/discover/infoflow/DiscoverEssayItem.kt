/*
 * Essay entry parsed by Gson from snake_case JSON keys and exposed as DiscoverItemMetadata.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.google.gson.annotations.SerializedName

data class DiscoverEssayItem(
    val id: String?,
    val content: String?,
    val author: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("collect_id")
    var collectId: Int
) : DiscoverItemMetadata {
    override fun id(): String {
        return id.orEmpty()
    }

    /**
     * The content text doubles as the title, and null content yields an empty string.
     */
    override fun title(): String {
        return content.orEmpty()
    }
}

/*
 * Goodreads entry with the same fields as the essay item, parsed by Gson and exposed as
 * DiscoverItemMetadata.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.google.gson.annotations.SerializedName

data class DiscoverGoodReadsItem(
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
     * Content is the title, and null content gives an empty string.
     */
    override fun title(): String {
        return content.orEmpty()
    }
}

/*
 * A Gson-mapped blog article entry in the discover feed; every constructor parameter has a
 * default, and readTimeCost defaults to 3.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.google.gson.annotations.SerializedName

data class DiscoverBlogItem(
    val id: String? = null,
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("article_url")
    val articleUrl: String? = null,
    val label: String? = null,
    val author: String? = null,
    val content: String? = null,
    val date: Long? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    val title: String? = null,
    @SerializedName("read_cost")
    val readTimeCost: Int = 3
) : DiscoverItemMetadata {
    /**
     * id() and title() turn a null field into an empty string.
     */
    override fun id() = id.orEmpty()

    override fun title() = title.orEmpty()
}

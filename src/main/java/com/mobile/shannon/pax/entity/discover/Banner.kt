/*
 * Holds a discover banner decoded with Gson; its snake_case JSON keys map to camelCase fields, and
 * the JSON key content becomes readContent.
 */
package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem

/**
 * Every field is nullable with no default, so all must be passed when constructing in code.
 */
data class Banner(
        val description: String?,
        val id: Int?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("jump_url")
        val jumpUrl: String?,
        val title: String?,
        @SerializedName("content")
        val readContent: DiscoverItem?
)

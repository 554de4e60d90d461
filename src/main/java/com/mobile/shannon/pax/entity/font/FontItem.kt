/*
 * A font entry parsed from JSON. Gson maps the wire keys onto the properties, and a file name is
 * taken from the image URL.
 */
package com.mobile.shannon.pax.entity.font

import com.google.gson.annotations.SerializedName

data class FontItem(
    @SerializedName("download_url")
    val downloadUrl: String,
    @SerializedName("font")
    val name: String,
    @SerializedName("ID")
    val id: Int,
    @SerializedName("image_url")
    val iconUrl: String,
    @SerializedName("size")
    val size: Long,
    @SerializedName("language")
    val language: String
) {
    /**
     * Text after the last slash of iconUrl, for example "a/b/c.png" gives "c.png". A URL with no
     * slash comes back whole, and a blank URL gives "".
     */
    val fileName: String
        get() = if (iconUrl.isBlank()) "" else iconUrl.substring(iconUrl.lastIndexOf('/') + 1)
}

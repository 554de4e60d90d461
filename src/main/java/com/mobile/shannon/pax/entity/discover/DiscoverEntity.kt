/*
 * Holds one discover item decoded from JSON by Gson, with snake_case keys mapped by
 * SerializedName. It picks a display title from its three title fields.
 */
package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName

import com.mobile.shannon.pax.util.LanguageUtils

import java.io.Serializable

data class DiscoverEntity(
    val id: String?,
    val type: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("title_zh") val titleZh: String?,
    @SerializedName("title_en") val titleEn: String?,
    val title: String?,
    @SerializedName("author_en") val authorEn: String? = "",
    @SerializedName("author_zh") val authorZh: String? = "",
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = "",
    @SerializedName("part_num") val partNum: Int? = 0,
    val size: Long? = 0,
    var difficulty: Int = 0,
    @SerializedName("rating_score") var ratingScore: Float = 0f
) : Serializable {

    // Prefers the plain title, then the title in the current language, then the other one
    val showTitle: String?
        get() {
            // isNullOrBlank treats null, empty and whitespace-only titles alike, so a title of " "
            // falls through to the language-specific pair.
            return if (!title.isNullOrBlank())
                title
            else if (LanguageUtils.language == "zh")
                // With language "zh", titleZh "" and titleEn "A", this gives "A". If both are
                // blank, titleEn is returned as is, possibly null.
                if (titleZh.isNullOrBlank()) titleEn else titleZh
            else
                if (titleEn.isNullOrBlank()) titleZh else titleEn
        }
}

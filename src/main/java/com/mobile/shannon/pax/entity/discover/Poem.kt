/*
 * Models a Gson-parsed poem holding English and Chinese title and author variants. Computed
 * properties pick the variant for the current app language, and the DiscoverItemMetadata overrides
 * expose non-null id and title.
 */
package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItemMetadata
import com.mobile.shannon.pax.util.LanguageUtils

data class Poem(
    @SerializedName("author_en") val authorEn: String? = null,
    @SerializedName("author_zh") val authorZh: String? = null,

    val content: String? = null,
    val contributor: String? = null,
    val footer: String? = null,
    val from: String? = null,
    val header: String? = null,
    val id: String? = null,

    @SerializedName("image_text") val imageText: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,

    val tag: String? = null,

    @SerializedName("title_en") val titleEn: String? = null,
    @SerializedName("title_zh") val titleZh: String? = null
) : DiscoverItemMetadata {
    /**
     * Null id and title become empty strings, so these interface methods never return null.
     */
    override fun id(): String = id ?: ""
    override fun title(): String = title ?: ""

    /**
     * Uses the thumbnail first and falls back to imageUrl only when thumbnailUrl is null, not when
     * it is blank.
     */
    val appImgUrl: String?
        get() = thumbnailUrl ?: imageUrl

    // Prefers the text in the app language, falling back to the other one when blank
    val title: String?
        get() = if (LanguageUtils.language == "zh") {
            // For example, with language "zh", titleZh "  " and titleEn "Rain", the result is
            // "Rain"; if both are blank, titleEn is returned unchecked.
            if (titleZh.isNullOrBlank()) titleEn else titleZh
        } else {
            if (titleEn.isNullOrBlank()) titleZh else titleEn
        }

    /**
     * Applies the same language fallback as title to the author fields.
     */
    val author: String?
        get() = if (LanguageUtils.language == "zh") {
            if (authorZh.isNullOrBlank()) authorEn else authorZh
        } else {
            if (authorEn.isNullOrBlank()) authorZh else authorEn
        }
}

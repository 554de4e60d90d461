/*
 * Gson-mapped discover transcript with nullable fields defaulting to null and mutable image URLs.
 * appImgUrl prefers the thumbnail, and title picks a language by LanguageUtils.language. id() and
 * title() give DiscoverItemMetadata empty strings in place of null.
 */
package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItemMetadata

import com.mobile.shannon.pax.util.LanguageUtils

data class Transcript(
    val id: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("thumbnail_url") var thumbnailUrl: String? = null,
    @SerializedName("author_en") val authorEn: String? = null,
    @SerializedName("author_zh") val authorZh: String? = null,
    @SerializedName("title_en") val titleEn: String? = null,
    @SerializedName("title_zh") val titleZh: String? = null
) : DiscoverItemMetadata {

    val appImgUrl: String? get() = thumbnailUrl ?: imageUrl

    // Title in the app language, falling back to the other language when blank
    val title: String?
        get() {
            // With language "zh", a blank titleZh and titleEn "Speech" gives "Speech". Any other
            // language prefers titleEn the same way.
            return if (LanguageUtils.language == "zh") {
                if (titleZh.isNullOrBlank()) titleEn else titleZh
            } else {
                if (titleEn.isNullOrBlank()) titleZh else titleEn
            }
        }

    override fun id() = id ?: ""

    override fun title() = title ?: ""
}

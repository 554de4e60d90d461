/*
 * Gson-mapped discover quote with nullable fields defaulting to null. title picks a language by
 * LanguageUtils.language, and id() and title() feed DiscoverItemMetadata with null replaced by an
 * empty string.
 */
package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItemMetadata

import com.mobile.shannon.pax.util.LanguageUtils

data class Quote(
    val from: String? = null,
    val id: String? = null,
    @SerializedName("image_text") val imageText: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("title_en") val titleEn: String? = null,
    @SerializedName("title_zh") val titleZh: String? = null,
) : DiscoverItemMetadata {

    /**
     * Only a null thumbnail falls back to imageUrl, not a blank one. The result is null when both
     * are null.
     */
    val appImgUrl: String? get() = thumbnailUrl ?: imageUrl

    // Title in the app language, falling back to the other language when blank
    val title: String?
        get() {
            return if (LanguageUtils.language == "zh") {
                if (titleZh.isNullOrBlank()) titleEn else titleZh
            } else {
                if (titleEn.isNullOrBlank()) titleZh else titleEn
            }
        }

    override fun id() = id ?: ""

    override fun title() = title ?: ""
}

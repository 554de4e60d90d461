/*
 * Holds one teleplay episode read from JSON and implements PaxDocMetadata. Its cover and title
 * choices follow the same rules as Teleplay's.
 */
package com.mobile.shannon.pax.entity.discover

import com.mobile.shannon.pax.entity.doc.PaxDocMetadata
import com.mobile.shannon.pax.util.LanguageUtils
import com.google.gson.annotations.SerializedName

data class TeleplayEpisode(
    val id: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("author_en") val authorEn: String?,
    @SerializedName("author_zh") val authorZh: String?,
    @SerializedName("title_en") val titleEn: String?,
    @SerializedName("title_zh") val titleZh: String?
) : PaxDocMetadata {

    /**
     * If thumbnailUrl is "" it is still returned, because only null falls through to imageUrl.
     */
    fun getAppImgUrl(): String? {
        if (thumbnailUrl != null) {
            return thumbnailUrl
        }
        return imageUrl
    }

    /**
     * For example, when the language is "en", titleEn is " " and titleZh has text, the blank
     * English title is skipped and titleZh is returned. If titleZh is also blank, that blank value
     * comes back.
     */
    fun getTitle(): String? {
        val chinese = LanguageUtils.language == "zh"
        return if (chinese) {
            if (titleZh.isNullOrBlank()) {
                titleEn
            } else {
                titleZh
            }
        } else {
            if (titleEn.isNullOrBlank()) {
                titleZh
            } else {
                titleEn
            }
        }
    }
}

/*
 * Holds Gson-mapped image, author and title fields in English and Chinese, and chooses which image
 * URL and title to return.
 */
package com.mobile.shannon.pax.entity.file

import base.app.common.util.language.LanguageUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TranscriptSeason(
        val id: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("thumbnail_url") val thumbnailUrl: String?,
        @SerializedName("author_en") val authorEn: String?,
        @SerializedName("author_zh") val authorZh: String?,
        @SerializedName("title_en") val titleEn: String?,
        @SerializedName("title_zh") val titleZh: String?
) : Serializable {
    fun getAppImgUrl(): String? {
        // Prefers the thumbnail, falling back to the full image only when the thumbnail is null,
        // not when it is blank.
        return thumbnailUrl ?: imageUrl
    }

    fun getTitle(): String? {
        // Returns the title in the current language unless it is null or blank, then the other
        // language's title, which may itself be null.
        return if (LanguageUtils.currentLanguage == "zh") {
            if (!titleZh.isNullOrBlank()) {
                titleZh
            } else {
                titleEn
            }
        } else {
            if (!titleEn.isNullOrBlank()) {
                titleEn
            } else {
                titleZh
            }
        }
    }
}

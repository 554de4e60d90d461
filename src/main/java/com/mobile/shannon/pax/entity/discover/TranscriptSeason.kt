/*
 * A Gson-mapped, Serializable transcript season with English and Chinese title and author fields
 * and two image URLs. Its derived getters pick an image and a title, the title by the current app
 * language.
 */
package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName

import com.mobile.shannon.pax.util.LanguageUtils
import java.io.Serializable

data class TranscriptSeason(
    val id: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("author_en")
    val authorEn: String?,
    @SerializedName("author_zh")
    val authorZh: String?,
    @SerializedName("title_en")
    val titleEn: String?,
    @SerializedName("title_zh")
    val titleZh: String?
): Serializable {
    /**
     * The thumbnail wins whenever it is non-null, even if empty; imageUrl is used only when
     * thumbnailUrl is null.
     */
    val appImgUrl: String?
        get() = thumbnailUrl ?: imageUrl

    // Prefers the title in the app language, falling back to the other one when blank
    val title: String?
        get() = when (LanguageUtils.language) {
            "zh" -> {
                if (titleZh.isNullOrBlank()) {
                    titleEn
                } else {
                    titleZh
                }
            }
            else -> {
                // Every language other than "zh", e.g. "fr", lands here, so titleEn is checked
                // first.
                if (titleEn.isNullOrBlank()) {
                    titleZh
                } else {
                    titleEn
                }
            }
        }
}

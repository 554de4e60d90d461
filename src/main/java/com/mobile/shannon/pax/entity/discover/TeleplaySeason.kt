/*
 * Holds one teleplay season read from JSON and is Serializable. It chooses its cover image and its
 * title for the current language exactly as Teleplay does.
 */
package com.mobile.shannon.pax.entity.discover

import com.mobile.shannon.pax.util.LanguageUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeleplaySeason(
    val id: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("author_en") val authorEn: String?,
    @SerializedName("author_zh") val authorZh: String?,
    @SerializedName("title_en") val titleEn: String?,
    @SerializedName("title_zh") val titleZh: String?
) : Serializable {

    /**
     * The thumbnail is preferred whenever it is non-null. The full image is used only when the
     * thumbnail is null.
     */
    fun getAppImgUrl(): String? {
        if (thumbnailUrl != null) {
            return thumbnailUrl
        }
        return imageUrl
    }

    /**
     * The language check is read on every call, so a change to LanguageUtils.language takes effect
     * on the next binding. A title that is null or only whitespace yields to the other language's
     * title.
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

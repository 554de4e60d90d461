package com.mobile.shannon.pax.entity.file

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.util.LanguageUtils
import java.io.Serializable

/**
 * A series of transcripts. Level 0 is a whole show, whose seasons are sets themselves; any other
 * level holds episodes.
 */
data class TranscriptSet(
    val id: String?,
    val level: Int,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("author_en") val authorEn: String?,
    @SerializedName("author_zh") val authorZh: String?,
    @SerializedName("title_en") val titleEn: String?,
    @SerializedName("title_zh") val titleZh: String?
) : Serializable {
    /** The thumbnail when there is one, else the full image. */
    val appImgUrl: String?
        get() = thumbnailUrl ?: imageUrl

    /** The title in the app language, or the other one when that is blank. */
    val title: String?
        get() = if (LanguageUtils.language == "zh") {
            if (titleZh.isNullOrBlank()) titleEn else titleZh
        } else {
            if (titleEn.isNullOrBlank()) titleZh else titleEn
        }
}

/*
 * Holds one search hit decoded by Gson. It derives the image, author and title to show from paired
 * fields, chosen by the current language.
 */
package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName

import com.mobile.shannon.pax.util.LanguageUtils

data class DiscoverSearchResult(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("author_en") val authorEn: String?,
    @SerializedName("author_zh") val authorZh: String?,
    @SerializedName("image_url") val imageURL: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("part_num") val partNum: Int?,
    val tag: String?,
    @SerializedName("title_en") val titleEn: String?,
    @SerializedName("title_zh") val titleZh: String?,
    val content: String?,
    val from: String?,
    @SerializedName("file_url") val fileUrl: String?,
    @SerializedName("filetype") val fileType: String?,
    @SerializedName("size") val fileSize: Long?,
    @SerializedName("play_url") val playUrl: String?,
    @SerializedName("collect_id") var collectId: Int,
    @SerializedName("share_url") val shareUrl: String?
) {
    /**
     * Falls back to imageURL only when thumbnailUrl is null; an empty thumbnailUrl is kept.
     */
    val appImgUrl: String?
        get() = thumbnailUrl ?: imageURL

    val author: String?
        get() {
            // For "zh", the Chinese author wins unless it is null or blank; any other language
            // reverses the order. For example, language "en" with authorEn "" and authorZh "A"
            // gives "A".
            return if (LanguageUtils.language == "zh")
                if (authorZh.isNullOrBlank()) authorEn else authorZh
            else
                if (authorEn.isNullOrBlank()) authorZh else authorEn
        }

    val title: String?
        get() {
            // Uses the same fallback as author. When both titles are blank, the second one is
            // returned unchanged, so callers may still get null or blank.
            return if (LanguageUtils.language == "zh")
                if (titleZh.isNullOrBlank()) titleEn else titleZh
            else
                if (titleEn.isNullOrBlank()) titleZh else titleEn
        }
}

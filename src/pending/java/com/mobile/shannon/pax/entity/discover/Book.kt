/*
 * Holds a book decoded with Gson that has separate English and Chinese title and author fields.
 * Getters pick the text by checking whether f.a_4 equals "zh". The DiscoverItemMetadata id() and
 * title() methods turn nulls into empty strings.
 */
package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItemMetadata
import d.b.a.a.x.f

data class Book(
    val id: String?,
    @SerializedName("author_en")
    val authorEn: String? = "",
    @SerializedName("author_zh")
    val authorZh: String? = "",
    @SerializedName("image_url")
    val imageUrl: String? = "",
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = "",
    @SerializedName("part_num")
    val partNum: Int? = 0,
    val size: Long? = 0,
    @SerializedName("title_en")
    var titleEn: String? = "",
    @SerializedName("title_zh")
    var titleZh: String? = "",
    var difficulty: Int = 0,
    @SerializedName("rating_score")
    var ratingScore: Float = 0f,
) : DiscoverItemMetadata {
    // Prefers the text in the current app language, falling back to the other one when blank
    val title: String?
        get() = if (f.a_4 == "zh") {
            if (titleZh.isNullOrBlank()) titleEn else titleZh
        } else {
            if (titleEn.isNullOrBlank()) titleZh else titleEn
        }
    
    /**
     * Uses the same rule as title. For example, with f.a_4 = "zh", authorZh = " " and authorEn =
     * "X", the result is "X". It can still be null when the fallback field is null.
     */
    val author: String?
        get() = if (f.a_4 == "zh") {
            if (authorZh.isNullOrBlank()) authorEn else authorZh
        } else {
            if (authorEn.isNullOrBlank()) authorZh else authorEn
        }
    
    /**
     * Only a null thumbnailUrl falls back to imageUrl; an empty thumbnailUrl is returned as is.
     */
    val appImgUrl: String?
        get() = thumbnailUrl ?: imageUrl
    
    /**
     * A null id becomes an empty string, so callers of id() never get null.
     */
    override fun id(): String {
        return id ?: ""
    }
    
    /**
     * Reuses the language-chosen title property and gives an empty string when that resolves to
     * null.
     */
    override fun title(): String {
        return title ?: ""
    }
}

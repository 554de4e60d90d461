package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName

/**
 * One entry of the recently used list: what was opened (type is a PaxFileType request type) and
 * where to resume; content and extraInfo hold the resume position as strings.
 */
data class RecentRecord @JvmOverloads constructor(
    val type: String? = null,
    val name: String? = null,
    val id: String? = null,
    val content: Map<String, String>? = null,
    @SerializedName("exam_id") val examId: String? = null,
    @SerializedName("local_id") val localId: String? = null,
    @SerializedName("wordbook_id") val wordBookId: String? = null,
    @SerializedName("extra_info") val extraInfo: Map<String, String>? = null,
    /** The page of the item, where the Discover tab's recent cards open it. */
    @SerializedName("origin_url") val originUrl: String? = null
)

package com.mobile.shannon.pax.entity.discover

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.file.common.PaxDoc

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
) {
    /** The record as camera2/interop/e's case 13 reads it: the item's id and name, the resume position. */
    val res_id: String? get() = id
    val res_title: String? get() = name
    val extras: Map<String, String>? get() = extraInfo

    /** The item opened, with its metadata (a book, transcript or exam), and whether it is locked. */
    @SerializedName("resource")
    var resource: PaxDoc? = null

    @SerializedName("is_lock")
    var is_lock: Boolean = false
}

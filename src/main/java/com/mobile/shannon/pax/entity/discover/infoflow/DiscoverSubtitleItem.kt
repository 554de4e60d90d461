/*
 * English and Chinese subtitle text mapped by Gson from content_en and content_zh.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.google.gson.annotations.SerializedName

data class DiscoverSubtitleItem(
    @SerializedName("content_en")
    val contentEn: String?,
    @SerializedName("content_zh")
    val contentZh: String?
) : DiscoverItemMetadata {
    override fun id(): String = ""
    /**
     * toString turns a null contentEn into the text "null".
     */
    override fun title(): String = contentEn.toString()
}

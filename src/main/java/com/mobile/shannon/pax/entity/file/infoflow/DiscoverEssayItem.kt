/*
 * Carries one essay for the discover flow. Gson annotations map the snake_case JSON keys onto its
 * properties, and the properties are exposed as PaxFileMetadata with null-to-empty fallbacks.
 * collectId is a var, the only property that can change after construction.
 */
package com.mobile.shannon.pax.entity.file.infoflow

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata

data class DiscoverEssayItem(val id: String?,
                             val content: String?,
                             val author: String?,
                             @SerializedName("thumbnail_url")
                             val thumbnailUrl: String?,
                             @SerializedName("collect_id")
                             var collectId: Int) : PaxFileMetadata {
    /**
     * A null property becomes an empty string, so id = null gives id() == ""; title() reports
     * content and image() reports thumbnailUrl.
     */
    override fun id() = id ?: ""
    override fun title() = content ?: ""
    override fun desc() = ""
    override fun image() = thumbnailUrl ?: ""
    override fun createTime() = 0L
    override fun updateTime() = 0L
}

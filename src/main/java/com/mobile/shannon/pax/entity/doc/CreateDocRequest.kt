package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/**
 * content is the document as JSON.
 */
data class CreateDocRequest(
    @SerializedName("parent_id") val parentId: Long,
    val name: String,
    val content: String
)

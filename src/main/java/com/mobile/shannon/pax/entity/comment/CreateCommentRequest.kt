package com.mobile.shannon.pax.entity.comment

import com.google.gson.annotations.SerializedName

/** A new comment on the discover item discoverId of type discoverType (e.g. "book"). */
data class CreateCommentRequest(
    @SerializedName("discover_id") val discoverId: String,
    @SerializedName("discover_type") val discoverType: String,
    val content: String
)

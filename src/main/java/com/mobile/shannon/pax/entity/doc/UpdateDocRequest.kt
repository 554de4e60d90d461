package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/** A document's new name and/or content (null: unchanged), with the usn the client had. */
data class UpdateDocRequest(
    @SerializedName("pax_id") val paxId: Long,
    val name: String?,
    val content: String?,
    val usn: Long?
)

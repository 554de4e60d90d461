package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/**
 * paxId of the created doc, null when none was made; partNum is its page count.
 */
data class CreatePaxDocResponse(
    @SerializedName("pax_id") val paxId: Long?,
    @SerializedName("part_num") val partNum: Int?
)

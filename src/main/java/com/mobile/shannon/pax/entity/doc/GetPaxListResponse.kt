/*
 * Gson maps the JSON "metadata" array to paxDocList and "update_count" to updateCount.
 */
package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName
import com.mobile.shannon.pax.entity.file.common.PaxDoc

data class GetPaxListResponse(
    @SerializedName("metadata") val paxDocList: List<PaxDoc>,
    @SerializedName("update_count") val updateCount: Int
)

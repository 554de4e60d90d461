/*
 * A sample id and the parent_id of the doc it is applied under.
 */
package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

data class ApplySampleToDocRequest(
    @SerializedName("sample_id") val sampleId: String,
    @SerializedName("parent_id") val parentId: Long
)

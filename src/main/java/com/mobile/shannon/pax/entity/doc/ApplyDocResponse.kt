package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/**
 * paxId is that of the doc the sample was applied to.
 */
data class ApplyDocResponse(@SerializedName("pax_id") val paxId: Long)

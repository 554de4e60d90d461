/*
 * A tag string for the doc with this pax_id.
 */
package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

data class DocTagRequest(@SerializedName("pax_id") val paxId: Long, val tag: String)

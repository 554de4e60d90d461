/*
 * A page url to import into the folder given by parent_id.
 */
package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

data class ImportHtmlRequest(val url: String, @SerializedName("parent_id") val parentID: Long)

/*
 * Gson maps the book info reply; share_url and collect_id are renamed, and every field is
 * nullable.
 */
package com.mobile.shannon.pax.entity.read

import com.google.gson.annotations.SerializedName

data class BookInfoResponse(@SerializedName("share_url") val shareUrl: String?, val parent: Int?,
                            @SerializedName("collect_id") val collectID: Int?)

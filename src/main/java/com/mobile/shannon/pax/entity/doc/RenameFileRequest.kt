/*
 * Gives the file pax_id the name sent as new_name.
 */
package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

data class RenameFileRequest(
    @SerializedName("pax_id") val paxId: Long,
    @SerializedName("new_name") val newName: String
)

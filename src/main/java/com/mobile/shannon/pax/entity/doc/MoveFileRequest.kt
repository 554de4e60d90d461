package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/**
 * Every doc in paxIdList goes into the folder toFolder.
 */
data class MoveFileRequest(
    @SerializedName("pax_ids") val paxIdList: List<Long>,
    @SerializedName("to_folder") val toFolder: Long
)

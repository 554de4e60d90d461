package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/** The files a store call acts on, by pax id. */
data class FileListRequest(@SerializedName("pax_ids") val paxIds: List<Long>)

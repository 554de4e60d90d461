package com.mobile.shannon.pax.entity.file.common

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An entry of the user's store: a document, folder or saved item. type is a PaxFileType request
 * type, parent the id of the folder holding it, and metadata the file itself.
 */
data class PaxDoc(
    val type: String? = null,
    @SerializedName("pax_id") val paxId: Long = 0L,
    val parent: Long = 0L,
    val metadata: PaxFileMetadata? = null
) : Serializable

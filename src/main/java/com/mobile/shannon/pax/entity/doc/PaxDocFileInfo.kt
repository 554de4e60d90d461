package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/**
 * Counts of a doc or folder: sub-folders, documents, and characters of text.
 */
data class PaxDocFileInfo(
    @SerializedName("folder_num") val folderNum: Int,
    @SerializedName("file_num") val fileNum: Int,
    @SerializedName("text_length") val textLength: Int
)

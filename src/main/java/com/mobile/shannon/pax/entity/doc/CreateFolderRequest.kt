package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/** A new folder named name inside the folder parentId, with a cover when coverId is given. */
data class CreateFolderRequest(@SerializedName("parent_id") val parentId: Long, val name: String?, @SerializedName("cover_id") val coverId: Int? = null)

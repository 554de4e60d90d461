package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/** A new folder named name inside the folder parentId. */
data class CreateFolderRequest(@SerializedName("parent_id") val parentId: Long, val name: String?)

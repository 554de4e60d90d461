package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

/** Answer of store/image: where the uploaded image is served. */
class UploadImageResponse(@SerializedName("url") val imageUrl: String? = null)

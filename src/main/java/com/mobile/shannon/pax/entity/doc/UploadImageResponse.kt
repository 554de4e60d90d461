package com.mobile.shannon.pax.entity.doc

/** Answer of store/image: where the uploaded image is served. */
class UploadImageResponse(val url: String? = null)

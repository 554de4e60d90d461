package com.mobile.shannon.pax.entity.resource

import android.graphics.Bitmap
import java.io.Serializable

/** A photo the viewer shows: its remote url, or a local file path; a photo just taken is a bitmap (not kept when serialized). */
data class PhotoInfo(val url: String? = null, val path: String? = null, @Transient val bitmap: Bitmap? = null) : Serializable

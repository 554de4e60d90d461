package com.mobile.shannon.pax.entity.resource

import java.io.Serializable

/** A photo the viewer shows: its remote url, or a local file path. */
data class PhotoInfo(val url: String? = null, val path: String? = null) : Serializable

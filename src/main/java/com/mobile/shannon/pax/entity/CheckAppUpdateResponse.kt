package com.mobile.shannon.pax.entity

/**
 * versionCode is compared with the installed one; downloadUrl opens in a browser; version (its name) and description are shown in the update dialog.
 */
data class CheckAppUpdateResponse(val versionCode: Int, val downloadUrl: String?, val version: String? = null, val description: String? = null)

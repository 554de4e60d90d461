package com.mobile.shannon.pax.entity

/**
 * versionCode is compared with the installed one; downloadUrl opens in a browser.
 */
data class CheckAppUpdateResponse(val versionCode: Int, val downloadUrl: String?)

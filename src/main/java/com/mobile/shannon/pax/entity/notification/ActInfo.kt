package com.mobile.shannon.pax.entity.notification

/**
 * A promotion pop-up: its texts, picture, and the link its button opens. id is reported back
 * with the user's action.
 */
data class ActInfo(
    val id: Int,
    val title: String?,
    val description: String?,
    val button: String?,
    val image_url: String?,
    val link: String?
)

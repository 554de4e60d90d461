package com.mobile.shannon.pax.entity.sys

/**
 * A banner over the discover page, shown only when exist is true. jump is the link it opens;
 * id is sent back when the user closes it.
 */
data class HeadNotificationResponse(
    val id: String?,
    val exist: Boolean?,
    val text: String?,
    val button: String?,
    val jump: String?
)

package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.pax.controllers.UserSession

/** The query of the app's web pages: the user's id, then the extras given. */
object PaxUtils {
    fun buildQueryString(extras: Map<String, String>?): String =
        (mapOf("uid" to UserSession.currentUserId().toString()) + extras.orEmpty()).entries.joinToString("&") { "${it.key}=${it.value}" }
}

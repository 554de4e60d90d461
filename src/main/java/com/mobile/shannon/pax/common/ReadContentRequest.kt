/*
 * Reports content being read as "read_content", passing its title and type as parameters.
 */
package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun readContentRequest(title: String, type: String) {
    val param = hashMapOf(
        "title" to title,
        "type" to type
    )
    UserSession.request("read_content", param)
}

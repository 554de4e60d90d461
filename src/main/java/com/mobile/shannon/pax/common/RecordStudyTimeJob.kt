/*
 * Reports exam time as "do_exam" with id, duration, tag, title and type, all as strings; a null
 * type is sent as "null".
 */
package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun recordStudyTimeJob(id: String, duration: Long, tag: String, title: String, type: String?) {
    val durationParam = hashMapOf(
        "id" to id,
        "duration" to duration.toString(),
        "tag" to tag,
        "title" to title,
        "type" to type.toString()
    )
    UserSession.request("do_exam", durationParam)
}

/*
 * Reports an exam view as "exam_content" with title, id, tag and type; a null type is sent as the
 * text "null".
 */
package com.mobile.shannon.pax.common

import com.mobile.shannon.pax.controllers.UserSession

internal suspend fun recordExamViewJob(title: String, id: String, tag: String, type: String?) {
    val param = hashMapOf(
        "title" to title,
        "id" to id,
        "tag" to tag,
        "type" to type.toString()
    )
    UserSession.request("exam_content", param)
}

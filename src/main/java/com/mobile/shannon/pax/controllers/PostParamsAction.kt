/*
 * Turns answers keyed by int into a questionnaire request and uploads it through the session's
 * API, returning the untyped result. A null map uploads an empty answer list.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.user.UploadUserQuestionnaireRequest
import com.mobile.shannon.pax.entity.user.UserQuestionnaireAnswer

suspend fun postParamsAction(answerMap: Map<Int, String>?): Any? {
    val answers = ArrayList<UserQuestionnaireAnswer>()
    answerMap?.forEach { (key, value) ->
        answers.add(UserQuestionnaireAnswer(key, value))
    }

    val request = UploadUserQuestionnaireRequest(answers)
    return UserSession.api.uploadUserQuestionnaire(request)
}

/*
 * Sends the questionnaire params held on UserQuestionnaireActivity through UserController, with a
 * QuestionnaireUploadHandler bound to the given activity.
 */
package com.mobile.shannon.pax.user.questionnaire

import com.mobile.shannon.pax.controllers.UserSession as UserController

internal suspend fun questionnaireUploadCoroutine(activity: UserQuestionnaireActivity) {
    UserController.postParams(UserQuestionnaireActivity.params, QuestionnaireUploadHandler(activity))
}

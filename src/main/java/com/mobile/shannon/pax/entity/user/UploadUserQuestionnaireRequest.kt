package com.mobile.shannon.pax.entity.user

/**
 * The user's answers, one per question.
 */
data class UploadUserQuestionnaireRequest(val answers: List<UserQuestionnaireAnswer>)

package com.mobile.shannon.pax.entity.user

/**
 * The answer given to one question.
 */
data class UserQuestionnaireAnswer(val question_id: Int, val answer: String)

package com.mobile.shannon.pax.entity.user

/**
 * While the questionnaire is not filled, questionnaire_guides holds the questions to ask.
 */
data class GetUserQuestionnaireResponse(
    val is_user_questionnaire_filled: Boolean,
    val questionnaire_guides: List<UserQuestionnaireData>?
)

package com.mobile.shannon.pax.entity.user

/**
 * One question of the user questionnaire.
 */
class UserQuestionnaireData

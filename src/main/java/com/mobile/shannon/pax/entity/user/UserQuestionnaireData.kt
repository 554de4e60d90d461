package com.mobile.shannon.pax.entity.user

/**
 * One question of the user questionnaire: tag names what it asks (e.g. "stage"), next is the id of
 * the question after it, and isTail marks the last one.
 */
data class UserQuestionnaireData(val id: Int, val tag: String?, val isTail: Boolean, val next: Int)

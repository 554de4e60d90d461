package com.mobile.shannon.pax.entity.user

/** A choice of a questionnaire question: next is the id of the question it leads to. */
data class UserQuestionnaireChoice(val next: Int)

package com.mobile.shannon.pax.entity.exam

/**
 * A question with its choices and the right one; word is the word being practised, if any.
 */
data class MultipleChoiceQuestionEntity(
    val question: String?,
    val choiceList: List<String>?,
    val answer: String?,
    val word: String? = null
)

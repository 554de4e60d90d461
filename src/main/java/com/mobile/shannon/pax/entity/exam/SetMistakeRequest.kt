package com.mobile.shannon.pax.entity.exam

/** The exam's mistakes as they are now: the numbers of the questions answered wrong. */
data class SetMistakeRequest(val id: String, val mistake_questions: List<Int>)

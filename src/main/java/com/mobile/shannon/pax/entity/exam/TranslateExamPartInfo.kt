package com.mobile.shannon.pax.entity.exam

/**
 * A passage to translate, the model answer and the user's answer.
 */
data class TranslateExamPartInfo(val question: String?, val answer: String?, var userAnswer: String? = null)

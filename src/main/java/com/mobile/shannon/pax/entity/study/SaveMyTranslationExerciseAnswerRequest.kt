package com.mobile.shannon.pax.entity.study

/**
 * The answer to translation exercise id, written in language.
 */
data class SaveMyTranslationExerciseAnswerRequest(val id: Int, val language: String, val answer: String)

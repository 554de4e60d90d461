package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.study.SaveMyTranslationExerciseAnswerRequest

/** Saves the user's answer to translation exercise id, translated from language (POST translation_exercise/answer). */
suspend fun saveTranslationAnswerCoroutine(id: Int, language: String, answer: String) =
    StudyDataRepository.dataStore.submitTranslationAnswer(SaveMyTranslationExerciseAnswerRequest(id, language, answer))

package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.study.SaveMyTranslationExerciseAnswerRequest

/**
 * Wraps id, language and answer into one request for submitTranslationAnswer.
 */
internal suspend fun saveTranslationAnswerCoroutine(id: Int, language: String, answer: String) =
    StudyDataRepository.dataStore.submitTranslationAnswer(SaveMyTranslationExerciseAnswerRequest(id, language, answer))

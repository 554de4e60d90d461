package com.mobile.shannon.pax.study.translationexercise

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.controllers.saveTranslationAnswerCoroutine

/**
 * The submit click's job (no source): saves the translation as the user's answer to the shown
 * exercise, in the exercise language (POST translation_exercise/answer). A failure shows the
 * server's message and turns the submit button, which the click turned off, back on.
 */
suspend fun TranslationExerciseActivity.submitTranslation(translation: String) {
    val exercise = exercise ?: return
    val result = StudyDataRepository.handleApiCall(true) {
        saveTranslationAnswerCoroutine(exercise.id, language ?: "zh", translation)
    }
    if (result is SuccessResult) {
        SharedPrefsUtils.showToast(getString(R.string.submit_success))
    } else {
        binding.mSubmitBtn.isEnabled = true
    }
}

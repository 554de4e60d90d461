/*
 * Reads the activity's language and translationExerciseParams and submits them to the study data
 * repository, along with an ExerciseCallback built from this activity and 3.
 */
package com.mobile.shannon.pax.study.translationexercise

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

suspend fun TranslationExerciseHistoryActivity.fetchExercise() {
    val language = this.language
    val translationExerciseParams = this.translationExerciseParams
    ExamApiProvider.instance.submitTranslationExercise(language, translationExerciseParams, ExerciseCallback(this, 3))
}

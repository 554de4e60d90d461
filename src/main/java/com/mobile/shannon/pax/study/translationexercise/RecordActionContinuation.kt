/*
 * Takes the exercise shown at the given adapter position and asks the study data repository for it
 * by id and language, passing an ExerciseCallback built from the activity and 2.
 */
package com.mobile.shannon.pax.study.translationexercise

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

suspend fun TranslationExerciseHistoryAdapter.recordAction(position: Int, activity: TranslationExerciseHistoryActivity) {
    val id = getData()[position].id
    val language = getData()[position].language
    ExamApiProvider.instance.fetchTranslationExerciseById(id, language, ExerciseCallback(activity, 2))
}

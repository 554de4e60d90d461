/*
 * Asks the study data repository for translation exercises, passing an ExerciseCallback built from
 * this activity and 4.
 */
package com.mobile.shannon.pax.study.translationexercise

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

suspend fun TranslationExerciseHistoryActivity.loadActivityData() {
    ExamApiProvider.instance.fetchTranslationExercise(ExerciseCallback(this, 4))
}

/*
 * Asks the study data repository for translation exercise data, passing an ExerciseCallback built
 * from this activity and 5.
 */
package com.mobile.shannon.pax.study.translationexercise

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

suspend fun TranslationExerciseHistoryActivity.reloadExerciseData() {
    ExamApiProvider.instance.fetchTranslationExerciseData(ExerciseCallback(this, 5))
}

/*
 * Fetches the exercise collection for an ExamFragment through a callback built with code 8.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

internal suspend fun ExamFragment.ExamFragmentRefresher() {
    ExamApiProvider.fetchExerciseCollection(ExamFragmentCallback(this, 8))
}

/*
 * Fetches the exercise collection for a TextBookFragment through a callback built with code 5.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

internal suspend fun TextBookFragment.TextBookFragmentRefresher() {
    ExamApiProvider.fetchExerciseCollection(TextBookFragmentCallback(this, 5))
}

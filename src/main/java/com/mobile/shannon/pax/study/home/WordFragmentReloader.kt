/*
 * Fetches the study home data for a WordFragment through a callback built with code 9.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

internal suspend fun WordFragment.WordFragmentReloader() {
    ExamApiProvider.fetchStudyHomeData(WordFragmentCallback(this, 9))
}

/*
 * Fetches settings for a WordFragment through a callback built with code 10.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

internal suspend fun WordFragment.WordFragmentLoader() {
    ExamApiProvider.fetchSettings(WordFragmentCallback(this, 10))
}

/*
 * Loads study-board items for a TextBookFragment, passing a callback built with code 2.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

internal suspend fun TextBookFragment.TextBookRecordsLoader() {
    ExamApiProvider.loadStudyBoardItems(TextBookFragmentCallback(this, 2))
}

/*
 * Reloads study-board items for an ExamFragment, passing a callback built with code 5.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

internal suspend fun ExamFragment.ExamFragmentReloader() {
    ExamApiProvider.loadStudyBoardItems(ExamFragmentCallback(this, 5))
}

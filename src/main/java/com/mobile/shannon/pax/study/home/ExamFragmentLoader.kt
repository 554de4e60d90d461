/*
 * Starts two repository loads for an ExamFragment, study-board items and then review-board items,
 * each with its own callback.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

internal suspend fun ExamFragment.ExamFragmentLoader() {
    ExamApiProvider.loadStudyBoardItems(ExamFragmentCallback(this, 3))
    ExamApiProvider.loadReviewBoardItems(ExamFragmentCallback(this, 4))
}

/*
 * Calls changeLearningTarget for a TextBookFragment, passing a callback built with code 0.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

internal suspend fun TextBookFragment.TextBookLoader() {
    ExamApiProvider.changeLearningTarget(TextBookFragmentCallback(this, 0))
}

/*
 * Starts a coroutine that fetches the multiple-choice exam and hands it to the setup callback's
 * building branch.
 */
package com.mobile.shannon.pax.study.examination.multiplechoice

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import kotlinx.coroutines.launch

internal fun MultipleChoiceActivity.loadExamInfo() {
    launch {
        ExamApiProvider.fetchMultipleChoiceExam(examInfo, MultipleChoiceSetupCallback(this@loadExamInfo, 1))
    }
}

package com.mobile.shannon.pax.study.examination.multiplechoice

import com.mobile.shannon.pax.controllers.ExamApiProvider
import kotlinx.coroutines.launch

/**
 * The loaded exam goes to the type 1 setup callback, which builds the screen.
 */
internal fun MultipleChoiceActivity.loadExamInfo() {
    launch {
        ExamApiProvider.fetchMultipleChoiceExam(sourceName, examInfo, MultipleChoiceSetupCallback(this@loadExamInfo, 1))
    }
}

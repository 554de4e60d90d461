package com.mobile.shannon.pax.study.examination.readingcomprehension

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the reading comprehension exam and hands it to the UI callback.
 */
class ReadingComprehensionLoadContinuation(
    val activity: ReadingComprehensionActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Callback id 1 routes the fetched exam into the branch that fills the UI.
        ExamApiProvider.fetchReadingExam(activity.getReadId(), activity.examInfo, ReadingComprehensionDataCallback(activity, 1))
    }
}

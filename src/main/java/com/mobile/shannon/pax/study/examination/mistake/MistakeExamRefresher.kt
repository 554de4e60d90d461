/*
 * Requests the mistake exam list for examId, which may be null; MistakeExamsCallback receives the
 * result.
 */
package com.mobile.shannon.pax.study.examination.mistake

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

/**
 * 拉取错题本列表，结果交给回调处理。
 */
suspend fun MistakeExamListActivity.refreshMistakeExams() {
    ExamApiProvider.fetchExamMistakeList(examId, MistakeExamsCallback(this))
}

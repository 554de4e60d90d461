package com.mobile.shannon.pax.study

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.exam.ExamInfo

/** Sends the exam's completion state to the server. */
class ExamCompletionSyncTask(private val item: ExamInfo) {

    suspend fun run() {
        // Reads isCompleted when run, so it sends the already toggled value.
        ExamApiProvider.completeExam(item.id, item.tag, item.isCompleted, null)
    }
}

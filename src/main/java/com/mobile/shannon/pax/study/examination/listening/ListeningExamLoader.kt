/*
 * Asks the study repository for the listening exam identified by sourceName and examInfo;
 * ListeningCallback(this, 1) handles the result.
 */
package com.mobile.shannon.pax.study.examination.listening

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

/**
 * 加载听力考试数据，结果交给回调处理。
 */
internal suspend fun ListeningActivity.loadListeningExam() {
    ExamApiProvider.fetchListeningExam(
        sourceName,
        examInfo,
        ListeningCallback(this, 1)
    )
}

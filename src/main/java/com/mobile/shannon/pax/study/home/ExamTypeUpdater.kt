/*
 * Fetches the "exam" study board from the server for the given exam type's tag, passed as a
 * string, through a callback with code 6.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

internal suspend fun ExamFragment.ExamTypeUpdater(examTypeEntity: ExamTypeEntity) {
    ExamApiProvider.fetchStudyBoardFromServer(
        "exam", examTypeEntity.tag.toString(), ExamFragmentCallback(this, 6)
    )
}

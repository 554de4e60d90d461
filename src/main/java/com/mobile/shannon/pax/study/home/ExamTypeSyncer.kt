/*
 * Requests the "exam" study-board tags for the given exam type's tag, passed as a string, through
 * a callback with code 7.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

internal suspend fun ExamFragment.ExamTypeSyncer(examTypeEntity: ExamTypeEntity) {
    ExamApiProvider.fetchStudyBoardTags(
        "exam", examTypeEntity.tag.toString(), ExamFragmentCallback(this, 7)
    )
}

package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.entity.study.LearningTarget

/** StudyDataRepository's study-home members under the name the resume frames type it by. */
interface ExamApiProvider {
    suspend fun changeLearningTarget(callback: ((List<LearningTarget>) -> Unit)?): Any?
    suspend fun fetchStudyHomeData(callback: ((List<StudyBoardItem>) -> Unit)?): Any?
}

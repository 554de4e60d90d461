package com.mobile.shannon.pax.entity.study

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

/** The exam resources (the exercise index's listening resources) to choose from. */
object ExamResourceHelper {
    /** The listening resources on neither the study nor the review board. */
    suspend fun getUnSelectedExamResources(): List<ExamTypeEntity> {
        StudyDataRepository.fetchExerciseCollection(null)
        StudyDataRepository.loadStudyBoardItems(null)
        StudyDataRepository.loadReviewBoardItems(null)
        return StudyDataRepository.exerciseCollection?.listen.orEmpty().filter { !ExamHelper.isSelected(it) }
    }

    /** A list of exam resources handed on (read/bookread/CallbackAdapter's mode 4, which no source builds). */
    fun dispatchResourceList(callback: (Any?) -> Any?, list: List<*>): Any? = callback(list)
}

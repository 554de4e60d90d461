package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.StudyBoardItem

/** Study > Exams: the exams the user put on the study board, named as the exercise index names them. */
class ExamFragment : StudyBoardFragment() {

    override fun rows(collection: ExerciseCollection, board: List<StudyBoardItem>) =
        board.mapNotNull { collection.getExamEntityByTag(it.tag) }.map { (it.title ?: it.name ?: "") to null }
}

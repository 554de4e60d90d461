package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.study.examination.ExamNavigator

/**
 * Study > Exams: the exams the user put on the study board, named as the exercise index names
 * them; a tapped one opens its exam list (as ExamItemListener does).
 */
class ExamFragment : StudyBoardFragment() {

    override fun rows(collection: ExerciseCollection, board: List<StudyBoardItem>) =
        board.mapNotNull { collection.getExamEntityByTag(it.tag) }.map<ExamTypeEntity, Pair<String, (() -> Unit)?>> { exam ->
            (exam.title ?: exam.name ?: "") to { ExamNavigator.startExamList(requireActivity(), exam.tag, exam.title, "English") }
        }
}

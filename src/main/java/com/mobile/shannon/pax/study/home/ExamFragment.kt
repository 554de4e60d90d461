package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.study.examination.ExamNavigator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Study > Exams: the exams the user put on the study board, named as the exercise index names
 * them; a tapped one opens its exam list (as ExamItemListener does).
 */
class ExamFragment : StudyBoardFragment() {

    override fun rows(collection: ExerciseCollection, board: List<StudyBoardItem>) =
        board.mapNotNull { collection.getExamEntityByTag(it.tag) }.map<ExamTypeEntity, Pair<String, (() -> Unit)?>> { exam ->
            (exam.title ?: exam.name ?: "") to { ExamNavigator.startExamList(requireActivity(), exam.tag, exam.title, "English") }
        }

    /** An exam chosen in ExamEntryActivity is put on the board (as ExamTypeUpdater's request). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExerciseListChangeEvent(event: ExerciseListChangeEvent) {
        if (event.type == "exam" && event.action == "add") launch {
            StudyDataRepository.addStudyBoardRecord("exam", event.tag) { initView() }
        }
    }
}

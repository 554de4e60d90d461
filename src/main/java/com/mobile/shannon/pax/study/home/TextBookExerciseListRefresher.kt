package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent

/**
 * Puts the textbook of the change event's tag on the study board, then shows the board again.
 */
internal suspend fun TextBookFragment.TextBookExerciseListRefresher(exerciseListChangeEvent: ExerciseListChangeEvent) {
    ExamApiProvider.addStudyBoardRecord(
        "textbook",
        exerciseListChangeEvent.tag
    ) { initView() }
}

package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.ExamApiProvider
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent

/**
 * Refreshes the textbook board items for the tag that the change event carries.
 */
internal suspend fun TextBookFragment.TextBookExerciseListRefresher(exerciseListChangeEvent: ExerciseListChangeEvent) {
    ExamApiProvider.fetchStudyBoardItems(
        "textbook",
        exerciseListChangeEvent.tag,
        TextBookFragmentCallback(this, 1)
    )
}

/*
 * Runs the same three loads as ExerciseFragment.initData, one after another: the exercise
 * collection, then the study board, then the review board.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** PaxActionLambda's case 23: the Exercises sub-tab's load, its collection and its boards. */
class ExerciseCoroutine(val fragment: ExerciseFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each load gets its own ExerciseResultCallback, told apart by the action number: 5, 0 and
        // 1.
        StudyDataRepository.fetchExerciseCollection(ExerciseResultCallback(fragment, 5))
        StudyDataRepository.loadStudyBoardItems(ExerciseResultCallback(fragment, 0))
        StudyDataRepository.loadReviewBoardItems(ExerciseResultCallback(fragment, 1))
    }
}

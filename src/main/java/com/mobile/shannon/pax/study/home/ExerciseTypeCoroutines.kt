package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The exercise board menu's requests for a listening resource (DialogAction's case 15), keyed by
 * its tag under "listen"; the results go to ExerciseResultCallback, which closes the loading dialog.
 */

/** Move to front: the board top (ExerciseResultCallback 6). */
class ExerciseTypeUpdater(val entity: ExamTypeEntity, val fragment: ExerciseFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StudyDataRepository.fetchStudyBoardFromServer("listen", entity.tag.toString(), ExerciseResultCallback(fragment, 6))
    }
}

/** Remove: the board's delete (ExerciseResultCallback 7). */
class ExerciseTypeSyncer(val entity: ExamTypeEntity, val fragment: ExerciseFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StudyDataRepository.fetchStudyBoardTags("listen", entity.tag.toString(), ExerciseResultCallback(fragment, 7))
    }
}

/*
 * Asks StudyDataRepository for the custom word book with the activity's wordbookId and hands the
 * result to AddWordbookCallback with type 3, which fills the form from it.
 */
package com.mobile.shannon.pax.study.word.wordbook

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import kotlinx.coroutines.CoroutineScope

class WordbookLoadCoroutine(private val activity: AddCustomWordbookActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ExamApiProvider.fetchCustomWordBookById(
            activity.wordbookId,
            AddWordbookCallback(activity, 3)
        )
    }
}

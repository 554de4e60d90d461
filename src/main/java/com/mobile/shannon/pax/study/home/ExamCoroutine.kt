package com.mobile.shannon.pax.study.home

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** PaxActionLambda's case 22: the Exams sub-tab's load, its refresh and then its boards. */
class ExamCoroutine(val fragment: ExamFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.ExamFragmentRefresher()
        fragment.ExamFragmentLoader()
    }
}

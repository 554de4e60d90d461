package com.mobile.shannon.pax.study.examination

import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.exam.ExamEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The cached exam menu's delete (DialogAction's case 11): the exam leaves the cache and the list loads again. */
class ExamCacheRemoveCoroutine(val exam: ExamEntity, val activity: ExamCacheListActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PaxPrefs.removeExamCache(exam)
        activity.loadData()
    }
}

/*
 * Stores one exam entity of any of five kinds through the study DAO, then schedules a success
 * callback on the main thread.
 */
package com.mobile.shannon.pax.controllers

import app.dao.insert
import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.entity.exam.ListeningEntity
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This is an extension on CoroutineScope so it can launch the callback in the caller's scope,
 * while the insert runs in the caller's own context first.
 */
private suspend fun CoroutineScope.insertExamEntity(entity: Any?, onSuccess: (() -> Unit)?) {
    // Smart casts pick the matching insert overload; null or any other type is skipped with no
    // error, and onSuccess still fires.
    when (entity) {
        is ReadingComprehensionEntity -> ExamApiProvider.getStudyDao().insert(entity)
        is ClozeEntity -> ExamApiProvider.getStudyDao().insert(entity)
        is PassageCorrectionEntity -> ExamApiProvider.getStudyDao().insert(entity)
        is MultipleChoiceEntity -> ExamApiProvider.getStudyDao().insert(entity)
        is ListeningEntity -> ExamApiProvider.getStudyDao().insert(entity)
    }
    // launch does not wait, so onSuccess can run after this function returns, once the main
    // dispatcher takes it.
    launch(Dispatchers.Main) {
        onSuccess?.invoke()
    }
}

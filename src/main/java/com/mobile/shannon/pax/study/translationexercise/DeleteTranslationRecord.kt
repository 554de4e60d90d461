package com.mobile.shannon.pax.study.translationexercise

import com.mobile.shannon.pax.controllers.StudyDataRepository

/** DiscoverDeferredAction's case 4: the answer is deleted (translation_exercise/answer_record) and the history loaded again. */
suspend fun deleteTranslationExerciseRecord(adapter: TranslationExerciseHistoryAdapter, position: Int, activity: TranslationExerciseHistoryActivity) {
    val record = adapter.data[position]
    StudyDataRepository.dataStore.deleteTranslationAnswerRecord(record.id, record.language)
    activity.initData()
}

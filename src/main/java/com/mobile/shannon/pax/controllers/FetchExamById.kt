/*
 * Builds a suspend lambda that fetches the translate exam with this id from StudyDataRepository.
 */
package com.mobile.shannon.pax.controllers

fun FetchExamById(id: String) = suspend {
    StudyDataRepository.dataStore.getTranslateExam(id)
}

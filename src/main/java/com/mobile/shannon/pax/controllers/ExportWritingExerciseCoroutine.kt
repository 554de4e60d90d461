/*
 * Wraps an export of the given writing exercise answer into a document in a suspend lambda, and a
 * null id is passed on unchanged.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.study.ExportMyWritingExerciseRequest

fun exportWritingExerciseCoroutine(id: Int?) = suspend {
    val dataStore = StudyDataRepository.dataStore
    val request = ExportMyWritingExerciseRequest(id)
    dataStore.exportWritingAnswerToDoc(request)
}

/*
 * Wraps the id, answer and time into a request and submits it through StudyDataRepository's
 * dataStore, returning the raw result.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.study.SaveMyWritingExerciseAnswerRequest

suspend fun saveWritingAnswerCall(id: Int, answer: String, time: Int) : kotlin.Any {
    val service = StudyDataRepository.dataStore
    return service.submitWritingAnswer(SaveMyWritingExerciseAnswerRequest(id, answer, time))
}

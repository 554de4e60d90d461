/*
 * Wraps fetching a multiple-choice exam by its id in a suspend lambda.
 */
package com.mobile.shannon.pax.controllers

fun fetchByIdCoroutine(id: String) = suspend {
    StudyDataRepository.dataStore.getMultipleChoiceExam(id)
}

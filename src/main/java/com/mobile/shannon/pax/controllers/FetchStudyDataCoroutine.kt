/*
 * Wraps deleting the writing history through the study data store in a suspend lambda.
 */
package com.mobile.shannon.pax.controllers

fun deleteWritingHistoryCoroutine() = suspend {
    StudyDataRepository.dataStore.deleteWritingHistory()
}

/*
 * Wraps a study statistics query from start to end, for the given unit and an optional uid, in a
 * suspend lambda.
 */
package com.mobile.shannon.pax.controllers

fun queryStudyRecordsCoroutine(start: Long, end: Long, unit: String, uid: Long?) = suspend {
    StudyDataRepository.dataStore.getStudyStatistics(start, end, unit, uid)
}

package com.mobile.shannon.pax.controllers

/**
 * All four arguments are forwarded as given, including a null uid.
 */
fun queryStudyRecordsCoroutine(start: Long, end: Long, unit: String, uid: Long?) = suspend {
    StudyDataRepository.getDataStore().getStudyStatistics(start, end, unit, uid)
}

/*
 * Returns the reading-comprehension exam with the given id from StudyDataRepository's data store,
 * untyped.
 */
package com.mobile.shannon.pax.controllers

suspend fun queryById(id: String): Any? {
    return StudyDataRepository.dataStore.getReadingComprehensionExam(id)
}

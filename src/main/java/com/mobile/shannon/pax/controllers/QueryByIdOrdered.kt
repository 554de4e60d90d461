/*
 * Returns the data store's previous-and-next exam lookup for an id under the given ordering key.
 */
package com.mobile.shannon.pax.controllers

suspend fun queryByIdOrdered(id: String, orderBy: String): Any? {
    return StudyDataRepository.dataStore.getPreviousNextExam(id, orderBy)
}

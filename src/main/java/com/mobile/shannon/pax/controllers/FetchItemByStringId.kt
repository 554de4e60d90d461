/*
 * Fetches a passage correction exam by its string id from the study data store.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchItemByStringId(id: String) = StudyDataRepository.dataStore.getPassageCorrectionExam(id)

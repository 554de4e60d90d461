/*
 * Passes the id to the study data store's deleteVocabBook call and returns its result.
 */
package com.mobile.shannon.pax.controllers

suspend fun loadItemById(id: Int) = StudyDataRepository.dataStore.deleteVocabBook(id)

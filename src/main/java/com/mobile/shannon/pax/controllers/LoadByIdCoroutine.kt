/*
 * Returns the vocabulary book with the given id from StudyDataRepository.dataStore.getVocabBook.
 */
package com.mobile.shannon.pax.controllers

internal suspend fun loadByIdCoroutine(id: Int): Any {
    val paxApi = StudyDataRepository.dataStore
    return paxApi.getVocabBook(id)
}

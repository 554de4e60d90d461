/*
 * Loads the vocab book list from StudyDataRepository's data store, typed Any?.
 */
package com.mobile.shannon.pax.controllers

internal suspend fun loadStudyDataCoroutine(): Any? = StudyDataRepository.dataStore.getVocabBookList()

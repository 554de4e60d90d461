package com.mobile.shannon.pax.controllers

/**
 * Calls deleteVocabBook with the given id on the exam data store.
 */
suspend fun loadItemById(id: Int) = ExamApiProvider.getDataStore().deleteVocabBook(id)

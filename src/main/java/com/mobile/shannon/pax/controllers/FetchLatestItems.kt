/*
 * Fetches study board records from the study data store.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchLatestItems() = StudyDataRepository.dataStore.getStudyBoardRecords()

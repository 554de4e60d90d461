/*
 * Deletes the study board records that match type and tag through StudyDataRepository's data
 * store.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.study.StudyBoardRequest

suspend fun deleteStudyBoard(type: String, tag: String) =
    StudyDataRepository.dataStore.deleteStudyBoardRecords(StudyBoardRequest(type, tag))

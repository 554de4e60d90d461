/*
 * Adds a study board record with the given type and tag through the study data store.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.study.StudyBoardRequest

suspend fun studyBoardRequestJob(type: String, tag: String) =
    StudyDataRepository.dataStore
        .addStudyBoardRecord(StudyBoardRequest(type, tag))

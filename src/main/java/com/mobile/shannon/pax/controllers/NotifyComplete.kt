/*
 * Deferred lookup of study board records whose status is "complete".
 */
package com.mobile.shannon.pax.controllers

fun NotifyComplete() = suspend {
    StudyDataRepository.dataStore.getStudyBoardRecordsByStatus("complete")
}

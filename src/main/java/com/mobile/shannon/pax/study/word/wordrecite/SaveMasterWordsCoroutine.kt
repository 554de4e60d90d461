/*
 * Removes the study records of the given words through StudyDataRepository in one suspending call.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.StudyDataRepository

internal class SaveMasterWordsCoroutine(private val masterWords: List<String>) {

    suspend fun run() {
        StudyDataRepository.removeStudyRecords(masterWords)
    }
}

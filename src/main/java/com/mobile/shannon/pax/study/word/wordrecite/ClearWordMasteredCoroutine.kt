/*
 * Removes the study records of the word t, passed as a single-item list, through
 * StudyDataRepository.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.StudyDataRepository

class ClearWordMasteredCoroutine(private val t: String?) {
    suspend operator fun invoke() {
        StudyDataRepository.removeStudyRecords(arrayListOf(t.toString()))
    }
}

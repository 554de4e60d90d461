/*
 * Removes the study records of one word, wrapped in a single-item list, through
 * StudyDataRepository.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.StudyDataRepository

class AddWordMasteredCoroutine(private val item: String) {
    suspend operator fun invoke() {
        StudyDataRepository.removeStudyRecords(arrayListOf(item))
    }
}

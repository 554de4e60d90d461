/*
 * Syncs the word-book record of the word t, passed as a single-item list, through
 * StudyDataRepository.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.StudyDataRepository

class ClearWordReviewCoroutine(private val t: String?) {
    suspend operator fun invoke() {
        StudyDataRepository.syncWordBookRecords(arrayListOf(t.toString()))
    }
}

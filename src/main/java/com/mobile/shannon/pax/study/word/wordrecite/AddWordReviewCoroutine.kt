/*
 * Syncs the word-book record of one word, wrapped in a single-item list, through
 * StudyDataRepository.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.StudyDataRepository

class AddWordReviewCoroutine(private val item: String) {
    suspend operator fun invoke() {
        StudyDataRepository.syncWordBookRecords(arrayListOf(item))
    }
}

/*
 * Syncs the translation's word to the word book by passing it to StudyDataRepository as a
 * one-element list.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.dictionary.WordTranslation

internal suspend fun WordCardPagerAdapter.syncWordToBook(translation: WordTranslation) {
    StudyDataRepository.syncWordBookRecords(arrayListOf(translation.word))
}

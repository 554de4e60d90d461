/*
 * Removes the translation's word from the study records by passing it as a one-element list.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.dictionary.WordTranslation

internal suspend fun WordCardPagerAdapter.removeWordFromStudy(translation: WordTranslation) {
    StudyDataRepository.removeStudyRecords(arrayListOf(translation.word))
}

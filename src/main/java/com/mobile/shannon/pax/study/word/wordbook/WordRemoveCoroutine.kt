/*
 * Removes the study records for one word, passed as a single-element list.
 */
package com.mobile.shannon.pax.study.word.wordbook

import com.mobile.shannon.pax.controllers.StudyDataRepository

internal suspend fun removeWordFromStudy(word: String) {
    StudyDataRepository.removeStudyRecords(arrayListOf(word))
}

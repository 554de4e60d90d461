/*
 * Marks the fragment as loading, then suspends while the repository loads example-sentence word
 * books.
 */
package com.mobile.shannon.pax.study

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider

/** Loads the study main page data. */
class StudyMainLoadTask(private val fragment: StudyMainFragment) {

    suspend fun run() {
        fragment.onStartLoading()
        ExamApiProvider.loadExampleSentenceWordBooks()
    }
}

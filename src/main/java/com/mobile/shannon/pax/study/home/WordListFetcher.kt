/*
 * Requests the "word" study-board tags for the given word list's id, passed as a string, through a
 * callback with code 8.
 */
package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.word.WordListInfo

internal suspend fun WordFragment.WordListFetcher(wordListInfo: WordListInfo) {
    ExamApiProvider.fetchStudyBoardTags("word", wordListInfo.id.toString(), WordFragmentCallback(this, 8))
}

package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.word.WordListInfo

/** The board menu's move to front (in no file; written from its caller, the menu's labels): the word book's id is its board key. */
internal suspend fun WordFragment.WordListMover(wordListInfo: WordListInfo) {
    ExamApiProvider.fetchStudyBoardFromServer("word", wordListInfo.id.toString(), WordFragmentCallback(this, 7))
}

package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.read.comment.ResultCallback
import kotlinx.coroutines.CoroutineScope

internal class WordListResetCoroutine(private val info: WordListInfo) {

    suspend fun run(scope: CoroutineScope) {
        // Only the book id is sent. Results come back on the given scope.
        StudyDataRepository.refreshWordBook(info.id, ResultCallback(14, scope))
    }
}

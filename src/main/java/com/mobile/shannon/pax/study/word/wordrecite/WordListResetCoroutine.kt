package com.mobile.shannon.pax.study.word.wordrecite

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.event.CustomWordBookUpdateEvent
import com.mobile.shannon.pax.entity.word.WordListInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** Deletes a custom word book (PaxActionLambda 25, the confirmed delete of the book's menu). */
internal class WordListResetCoroutine(private val info: WordListInfo) {

    suspend fun run(scope: CoroutineScope) {
        // Only the book id is sent. Results come back on the given scope.
        // The screens listing the books load them again (ResultCallback's case 14, moved here).
        StudyDataRepository.refreshWordBook(info.id) { scope.launch { EventBus.getDefault().post(CustomWordBookUpdateEvent("delete")) } }
    }
}

/** The book's delete as a coroutine body (PaxActionLambda's case 25 launches it). */
internal fun WordListResetCoroutine(info: WordListInfo, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { WordListResetCoroutine(info).run(this) }

package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.entity.word.WordListInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** LoadDataAction's kind 0 (in no file; written from its call): the Words sub-tab's load, WordFragmentLoader. */
class WordFragmentLoadJob(val fragment: WordFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.WordFragmentLoader()
}

/** LoadDataAction's other kind (in no file; written from its call): the Words sub-tab's reload, WordFragmentReloader. */
class WordFragmentReloadJob(val fragment: WordFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.WordFragmentReloader()
}

/** PaxActionLambda's case 24 names the Words sub-tab's load so. */
typealias WordCoroutine = WordFragmentLoadJob

/** The board menu's move to front as DialogAction's case 18 starts it: WordListMover of the fragment. */
fun WordListMover(info: WordListInfo, fragment: WordFragment, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.WordListMover(info) }

/** The board menu's remove as DialogAction's case 18 starts it: WordListFetcher of the fragment. */
fun WordListFetcher(info: WordListInfo, fragment: WordFragment, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { fragment.WordListFetcher(info) }

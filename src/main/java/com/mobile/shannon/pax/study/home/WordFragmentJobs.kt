package com.mobile.shannon.pax.study.home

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

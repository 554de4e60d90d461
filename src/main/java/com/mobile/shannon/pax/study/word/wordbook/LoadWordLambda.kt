package com.mobile.shannon.pax.study.word.wordbook

import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The row's word looked up again (controllers/CallbackTask's case 20), as a coroutine block: WordDetailCoroutine. */
@Suppress("UNUSED_PARAMETER")
fun LoadWordLambda(word: String?, adapter: WordListAdapter, holder: BaseViewHolder, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { WordDetailCoroutine(word.orEmpty(), adapter, holder).invoke(this) }

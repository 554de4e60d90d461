package com.mobile.shannon.pax.study.word.wordbook

import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.controllers.WordRepository
import kotlinx.coroutines.CoroutineScope

/** Looks the row's word up and shows its translation and sound on the row. */
class WordDetailCoroutine(
    private val word: String,
    private val adapter: WordListAdapter,
    private val helper: BaseViewHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        WordRepository.queryWord(word, false, WordDetailBinder(adapter, helper))
    }
}

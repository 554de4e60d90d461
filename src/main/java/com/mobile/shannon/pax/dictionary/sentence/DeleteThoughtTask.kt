package com.mobile.shannon.pax.dictionary.sentence

import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlinx.coroutines.CoroutineScope

/** The user's own thought is deleted (DELETE readmark/delete), and its row leaves the page. */
class DeleteThoughtTask(
    private val thought: ReadMark,
    private val adapter: SentenceMultiFunctionAdapter,
    private val helper: BaseViewHolder
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BookRepository.requestVipStatus(thought.markId) { adapter.remove(helper.adapterPosition) }
    }
}

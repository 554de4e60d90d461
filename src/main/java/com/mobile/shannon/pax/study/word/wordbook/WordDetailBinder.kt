package com.mobile.shannon.pax.study.word.wordbook

import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.entity.dictionary.WordTranslationEntity

/**
 * A word book row's word looked up (read/bookread/BookReadLambda's case 20, moved here): its
 * translation and sound are bound on the row.
 */
class WordDetailBinder(val receiver: Any?, val extra: Any?) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        //WordListAdapter
        WordListAdapter.bindWordDetail(
            receiver as WordListAdapter,
            extra as BaseViewHolder,
            (p1 as WordTranslationEntity).youdao
        )
    }
}

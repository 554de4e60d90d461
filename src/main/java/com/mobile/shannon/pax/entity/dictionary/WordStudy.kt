package com.mobile.shannon.pax.entity.dictionary

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One page of a word-recite pager: item type 0 studies a word, 1 is the closing summary.
 */
abstract class WordStudy : MultiItemEntity {
    override fun getItemType(): Int = 0

    /** The word the page studies. */
    abstract fun studyWord(): String

    /** "WORD_RECITE_SUMMARY_PAGE" marks the summary page. */
    abstract fun studyType(): String
}

package com.mobile.shannon.pax.study.word.wordrecite.base

import com.mobile.shannon.pax.R

/** The layouts of the recite pages shared by the modes. */
object WordReciteViewTypes {
    /** The summary page that closes a recite. */
    @JvmField
    val WORD_RECITE_SUMMARY: Int = R.layout.item_word_recite_summary

    /** The summary page's layout, as the recite adapters register it. */
    @JvmField
    val ITEM_TYPE_SUMMARY: Int = WORD_RECITE_SUMMARY
}

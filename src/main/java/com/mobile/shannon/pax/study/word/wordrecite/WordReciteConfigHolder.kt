package com.mobile.shannon.pax.study.word.wordrecite

/** Once the words-a-group size changes: the word book's lists and header, grouped anew. */
class WordReciteConfigHolder(private val activity: WordGroupListActivity) : () -> Unit {
    override fun invoke() {
        activity.reloadAdapters()
        activity.refreshHeader()
    }
}

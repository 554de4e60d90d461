/*
 * Two BaseQuickAdapter lists of plain strings for the word search screen. The history list shows
 * each word and gives its word and delete views a listener with the row's holder and a kind (1
 * word, 0 delete). The suggestion list only shows the text.
 */
package com.mobile.shannon.pax.dictionary

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R

/** The search history of WordQueryActivity: a word (itemClickCallback) and its delete button (itemChildClickCallback) per row. */
class WordConsultHistoryListAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    /**
     * Takes an index into data, as HistoryItemRemover reads it.
     */
    @JvmField var itemClickCallback: ((Int) -> Unit)? = null
    @JvmField var itemChildClickCallback: ((Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.mWordTv, item)
        // A fresh listener on each bind replaces the old one, so a reused holder never keeps a
        // previous row's listener.
        helper.getView<View>(R.id.mWordTv).setOnClickListener(WordHistoryClickListener(this, helper, 1))
        helper.getView<View>(R.id.mDeleteBtn).setOnClickListener(WordHistoryClickListener(this, helper, 0))
    }
}

/** The suggestions of WordQueryActivity's search box. */
class WordInputSuggestionListAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.mWordTv, item)
    }
}

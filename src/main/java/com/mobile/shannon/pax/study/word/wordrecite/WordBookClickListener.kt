package com.mobile.shannon.pax.study.word.wordrecite

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.controllers.StudyDataRepository
import kotlinx.coroutines.launch

/**
 * The book selection's rows: built (activity, adapter), a tapped book goes on the user's study
 * board and the list loads again; built (adapter, activity), a long press, left to the tap (the
 * custom book menu, app/action/DialogAction 19, waits in src/pending).
 */
class WordBookClickListener(
    private val activity: WordBookSelectActivity,
    private val adapter: WordBookSelectAdapter
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    constructor(adapter: WordBookSelectAdapter, activity: WordBookSelectActivity) : this(activity, adapter)

    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val book = adapter.getItem(position) ?: return
        activity.launch { StudyDataRepository.addStudyBoardRecord("word", book.id.toString()) { activity.loadWordBooks() } }
    }

    override fun onItemLongClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean = false
}

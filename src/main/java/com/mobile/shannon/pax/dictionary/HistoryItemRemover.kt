package com.mobile.shannon.pax.dictionary

import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent

/**
 * A history row's delete button (aigc/CaseDispatcher's case 5, moved here): the word leaves the
 * kept history and the list.
 */
class HistoryItemRemover(val captured: Any?) : (Int) -> Unit {
    override fun invoke(input: Int) {
        val it = input
        val s = captured as WordConsultHistoryListAdapter
        // The word must be read from the adapter before removeAt, since afterwards the
        // index points at the next item. An index outside data throws.
        WordSearchHistoryConfig.instance.removeHistory(s.data[it])
        s.data.removeAt(it)
        s.notifyItemRemoved(it)
        AnalysisReporter.logEvent(
            AnalysisCategory.TRANSLATE,
            AnalysisEvent.WORD_DIALOG_REMOVE_HISTORY_ITEM_CLICK
        )
    }
}

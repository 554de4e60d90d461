/*
 * Handles the search page's clicks, choosing by action code. Code 0 closes the page, and code 1
 * clears a non-empty field or else closes. Code 2 asks for confirmation before running the
 * history-deletion step. Any other code saves the keyword to history, posts a document-search
 * event and a main-page selection event, then closes.
 */
package com.mobile.shannon.pax.home.writer.search

import android.view.View

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.MainPageSelectEvent
import com.mobile.shannon.pax.entity.event.MyDocSearchEvent
import com.mobile.shannon.pax.util.dialog.DialogHelper

import org.greenrobot.eventbus.EventBus

class SearchClickListener(
    private val activity: WriterHomeSearchActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = this.activity
        when (this.action) {
            0 -> {
                val defaultInt = WriterHomeSearchActivity.DEFAULT_INT
                activity.finish()
            }
            1 -> {
                val defaultInt = WriterHomeSearchActivity.DEFAULT_INT
                // Setting the text to "" fires the field's text watcher, whose mode-0
                // SearchCallback then restores the history view.
                if (activity.binding.mSearchEt.text.toString().isBlank()) {
                    activity.finish()
                } else {
                    activity.binding.mSearchEt.setText("")
                }
            }
            2 -> {
                val data = activity.searchHistoryAdapter?.data
                // The dialog appears only when the history list has entries; its confirm action
                // runs WriterHomeSearchFactory with mode 1.
                if (!data.isNullOrEmpty()) {
                    val onConfirm = { WriterHomeSearchFactory(activity, 1).invoke(); Unit }
                    DialogHelper.showConfirmDialog(activity, activity.getString(R.string.delete),
                        activity.getString(R.string.delete_history_hint),
                        activity.getString(R.string.delete), null, null, onConfirm)
                }
            }
            else -> {
                val defaultInt = WriterHomeSearchActivity.DEFAULT_INT
                // The history is saved and the adapter refreshed before the events are posted and
                // the page finishes; the result-list footer uses this branch.
                TemplateItem.historyCache.add(activity.searchKeyword)
                activity.searchHistoryAdapter?.setNewData(TemplateItem.historyCache.getAll().toMutableList())
                EventBus.getDefault().post(MyDocSearchEvent(activity.searchKeyword))
                EventBus.getDefault().post(MainPageSelectEvent("my_works"))
                activity.finish()
            }
        }
    }
}

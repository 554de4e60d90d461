/*
 * Runs the writer search page's reactions to typing and to finished document searches, choosing by
 * mode. Mode 0 takes the search field's Editable after each change. It saves the keyword, starts
 * an asynchronous work-folder search and filters the function entries on the spot. The search
 * result comes back through the activity's onDocsFound into a second instance, built with mode 1,
 * which shows the documents or an empty message. That empty message depends on the function
 * container's visibility, which mode 0 has already set for the same keyword, so the two modes must
 * run in that order.
 */
package com.mobile.shannon.pax.home.writer.search

import android.text.Editable
import android.view.View

import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.util.LanguageUtils

import ui.extensions.setGoneIf as setGone
import ui.extensions.setVisibleIf as setVisible

import kotlinx.coroutines.launch

import kotlin.Triple as i_2

/**
 * Implements Function1 so one class can serve as the text watcher's afterTextChanged (mode 0) and
 * as the result callback given to onDocsFound (any other mode).
 */
class SearchCallback(
    private val activity: WriterHomeSearchActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        val activity = this.activity
        when (this.mode) {
            0 -> {
                // In mode 0 the argument must be an Editable, or the cast throws
                // ClassCastException.
                val editText = it as Editable
                val defaultInt = WriterHomeSearchActivity.DEFAULT_INT
                val searchStr = editText.toString()
                // Empty or whitespace-only input brings back the history view and clears both
                // adapters, so old results don't flash up when typing resumes.
                if (searchStr.isBlank()) {
                    activity.binding.mHistoryContainer.setVisible(true)
                    activity.binding.mDocResultContainer.setGone(true)
                    activity.binding.mFunctionContainer.setGone(true)
                    activity.binding.mEmptyContainer.setGone(true)
                    activity.docSearchResultAdapter?.setNewData(emptyList<PaxDoc>())
                    activity.functionAdapter?.setNewData(emptyList())
                } else {
                    // Stored before the search starts, because the result adapter's highlighting
                    // and the empty message read this field later.
                    activity.searchKeyword = searchStr
                    activity.binding.mHistoryContainer.setGone(true)
                    // 搜索工作空间
                    val callback = SearchCallback(activity, 1)
                    if (searchStr.isNotBlank()) {
                        // Searches the work folder from offset 0 with limit Int.MAX_VALUE, sorted
                        // "time_desc"; onDocsFound drops the answer if the field text changed
                        // meanwhile and trims it to 3 before calling the mode-1 callback.
                        activity.launch {
                            WorkDocManager.searchDocs(PaxFolderType.WORK.id, null, null, searchStr, 0, Int.MAX_VALUE, "time_desc", null) { activity.onDocsFound(searchStr, it as List<Any?>, callback) }
                        }
                    }
                    // 搜索功能列表
                    val queryResult = if (searchStr.isBlank()) ArrayList<i_2<*, *, *>>() else (activity.functionItemsLazy.value as ArrayList<i_2<*, *, *>>).filter { data ->
                        (data.third as List<String>?).let { keys ->
                            if (!keys.isNullOrEmpty() && !searchStr.isBlank()) {
                                keys.any { key ->
                                    key.contains(searchStr, true)
                                }
                            } else {
                                false
                            }
                        }
                    }
                    // Shown only when at least one function entry matched; the mode-1 branch reads
                    // this visibility to decide whether to show the empty message.
                    activity.binding.mFunctionContainer.setVisible(!(searchStr.isBlank() || queryResult.isEmpty()))
                    activity.functionAdapter?.setNewData(queryResult)
                }
            }
            else -> {
                // In any non-zero mode the argument is the already trimmed list of found
                // documents.
                val queryResult = it as List<PaxDoc>
                val defaultInt = WriterHomeSearchActivity.DEFAULT_INT
                if (queryResult.isNotEmpty()) {
                    activity.binding.mDocResultContainer.setVisible(true)
                    activity.binding.mEmptyContainer.setGone(true)
                    activity.docSearchResultAdapter?.setNewData(queryResult)
                } else {
                    activity.binding.mDocResultContainer.setGone(true)
                    // The "no result" message appears only when no function matched either, so it
                    // means both searches came up empty.
                    if (activity.binding.mFunctionContainer.visibility != View.VISIBLE) {
                        activity.binding.mEmptyContainer.setVisible(true)
                        // The keyword is wrapped in <em> for highlightHtml to mark, and the
                        // sentence language follows LanguageUtils.isChinese().
                        activity.binding.mEmptyTv.text = DateTimeUtils.highlightHtml(activity, activity.run {
                            if (LanguageUtils.isChinese())
                                "没有和<em>“${activity.searchKeyword}”</em>相匹配的结果"
                            else
                                "No result matches <em>“${activity.searchKeyword}”</em>"
                        }, d_2.h(activity, R.attr.subTextColor1), 36)
                    }
                }
            }
        }
    }
}

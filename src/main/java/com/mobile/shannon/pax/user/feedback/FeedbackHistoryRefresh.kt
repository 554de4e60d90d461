/*
 * Loads the user's feedback threads and shows them in FeedBackHistoryActivity's list. refresh
 * suspends on UserSession.submitComment, whose callback passes the result to show. show stops the
 * swipe spinner and then builds the adapter on the first call or refills the existing one on later
 * calls. It finishes by settling the load-more state and the empty view.
 */
package com.mobile.shannon.pax.user.feedback

import android.view.View
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.user.FeedbackHistory
import widget.CustomLoadMoreView

/** The user's feedback threads (feedback/supports), shown in the history (ResultCallback's case 24, moved here). */
class FeedbackHistoryRefresh(private val activity: FeedBackHistoryActivity) {

    /**
     * The cast is unchecked because of type erasure: a list holding other element types passes
     * here and fails only when an element is read as FeedbackHistory.
     */
    suspend fun refresh() {
        // Must run in a coroutine. The result reaches the activity through show.
        @Suppress("UNCHECKED_CAST")
        UserSession.submitComment { show(it as List<FeedbackHistory>) }
    }

    fun show(list: List<FeedbackHistory>) {
        // The spinner stops first, so it stops for empty results too.
        activity.binding.mSwipeRefreshLayout.isRefreshing = false
        val currentAdapter = activity.adapter
        val emptyView = activity.emptyView
        if (currentAdapter == null) {
            val historyAdapter = FeedBackHistoryAdapter(
                R.layout.item_feedback_history, list
            )
            historyAdapter.setLoadMoreView(CustomLoadMoreView(1))
            historyAdapter.setEmptyView(emptyView.value)
            historyAdapter.setOnItemClickListener(
                FeedbackHistoryClickListener(historyAdapter, activity)
            )
            // The adapter is stored on the activity before it is attached, so the next show call
            // takes the refill branch.
            activity.adapter = historyAdapter
            activity.binding.mList.adapter = activity.adapter
        } else {
            // Refilling in place keeps the same adapter, click listener and empty view.
            currentAdapter.data.clear()
            currentAdapter.data.addAll(list)
            currentAdapter.notifyDataSetChanged()
        }
        // The !! assertion holds because both branches leave activity.adapter set.
        val loadedAdapter = activity.adapter!!
        loadedAdapter.loadMoreComplete()
        // An empty result ends load-more after loadMoreComplete has reset it.
        if (list.isEmpty()) {
            loadedAdapter.loadMoreEnd(true)
        }
        // Visibility follows the adapter's data, which matches list after either branch; for
        // example, 0 threads shows the empty view.
        if (loadedAdapter.data.size == 0) {
            emptyView.value.visibility = View.VISIBLE
        } else {
            emptyView.value.visibility = View.GONE
        }
    }
}

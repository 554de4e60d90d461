/*
 * Applies a fetched result list to PaperCheckResultsActivity. It stops the refresh spinner and
 * either creates the adapter or replaces its data. It then closes the load-more state and shows
 * the empty view only when the adapter holds no rows.
 */
package com.mobile.shannon.pax.study.pitayaservice.papercheck

import android.view.View
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResultResponse
import kotlinx.android.synthetic.main.activity_paper_check_results.*

class ResultsHandler(private val activity: PaperCheckResultsActivity) : (PaperCheckResultResponse) -> Unit {

    override fun invoke(response: PaperCheckResultResponse) {
        val result = response.result
        // The spinner is stopped first, whatever the response holds, so a pull-to-refresh always
        // ends.
        activity.mSwipeRefreshLayout.isRefreshing = false
        // The first response creates and attaches the adapter. Later responses swap the data in
        // the existing adapter.
        if (activity.adapter == null) {
            activity.adapter = PaperCheckResultListAdapter(result)
            activity.adapter!!.setEmptyView(activity.emptyView)
            activity.mContentList.adapter = activity.adapter
        } else {
            activity.adapter!!.setNewData(result)
        }
        activity.adapter!!.loadMoreComplete()
        if (result.isEmpty()) {
            // An empty result ends load-more, and passing true hides the load-more footer.
            activity.adapter!!.loadMoreEnd(true)
        }
        // The adapter's data is checked rather than result, so the empty view follows what the
        // list actually shows.
        if (activity.adapter!!.data.size == 0) {
            activity.emptyView.visibility = View.VISIBLE
        } else {
            activity.emptyView.visibility = View.GONE
        }
    }

}

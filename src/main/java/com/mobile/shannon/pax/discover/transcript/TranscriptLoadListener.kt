package com.mobile.shannon.pax.discover.transcript

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

/** The library's pull to refresh (page 0 again) and its next page at the last row. */
class TranscriptLoadListener(private val activity: TranscriptsActivity) :
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun onRefresh() = activity.refresh()

    override fun onLoadMoreRequested() = activity.loadData()
}

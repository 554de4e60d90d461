package com.mobile.shannon.pax.user.pitayaservice.papercheck

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull to refresh of the reports page loads them again (MultiCallbackListener's kind 16, moved here). */
class PaperCheckRefreshListener(val activity: PaperCheckResultsActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = activity.initData()
}

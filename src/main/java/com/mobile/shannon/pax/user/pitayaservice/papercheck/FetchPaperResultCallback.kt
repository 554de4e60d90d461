package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.view.View
import com.mobile.shannon.pax.controllers.SortComparator
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResult
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResultResponse
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.user.userpage.UserActivity
import com.mobile.shannon.pax.user.userpage.UserThoughtsAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * Results of the reports page's requests, by kind (not in the sources). 0: the reports came, so
 * they are listed newest first below the page's header, and the refresh stops. 2: a user page's
 * user came (requestUserActivity), so the page shows it. 5: the text a thought of a user page is
 * in came (readMarkCoroutine), so it opens.
 */
class FetchPaperResultCallback(val kind: Int, val host: Any) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (kind == 2) return (host as UserActivity).showUser(result as UserInfo)
        if (kind == 5) {
            DialogHelper.dismissLoading()
            return ReadHelper.openReadableFile((host as UserThoughtsAdapter).context, (result as DiscoverItem).metadata)
        }
        val activity = host as PaperCheckResultsActivity
        val reports = (result as PaperCheckResultResponse).result.sortedWith(SortComparator(20))
        activity.getBinding().d.isRefreshing = false
        val adapter = PaperCheckResultListAdapter(reports.toMutableList<PaperCheckResult>())
        adapter.addHeaderView(activity.headerView.value as View)
        adapter.setEmptyView(activity.emptyView.value as View)
        activity.adapter = adapter
        activity.getBinding().c.adapter = adapter
    }
}

package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.view.View
import com.mobile.shannon.base.utils.SharedPrefsUtils as ToastUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.SortComparator
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResult
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResultResponse

/**
 * The reports' requests (not in the sources; written from their callers, which named them on
 * the pending UserController): the user's reports (duplicate_checking/paper_report_list) and a
 * report's removal (paper_report_delete).
 */
object PaperCheckReports {
    /** The first 100 reports go to callback; a failure toasts and stops the refresh. */
    suspend fun loadPaperCheckResults(callback: FetchPaperResultCallback) {
        runCatching { UserSession.api.getPaperReportList(null, 0, 100) }
            .onSuccess { callback(it) }
            .onFailure {
                callback.activity.getBinding().d.isRefreshing = false
                ToastUtils.showToast(it.message ?: callback.activity.getString(R.string.network_error))
            }
    }

    suspend fun deleteReport(id: Int, originalDocId: String?, type: String?) {
        runCatching { UserSession.api.deletePaperReport(originalDocId, type, id) }
    }
}

/**
 * Results of the reports page's requests, by kind (not in the sources). 0: the reports came, so
 * they are listed newest first below the page's header, and the refresh stops.
 */
class FetchPaperResultCallback(val kind: Int, val activity: PaperCheckResultsActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val reports = (result as PaperCheckResultResponse).result.sortedWith(SortComparator(20))
        activity.getBinding().d.isRefreshing = false
        val adapter = PaperCheckResultListAdapter(reports.toMutableList<PaperCheckResult>())
        adapter.addHeaderView(activity.headerView.value as View)
        adapter.setEmptyView(activity.emptyView.value as View)
        activity.adapter = adapter
        activity.getBinding().c.adapter = adapter
    }
}

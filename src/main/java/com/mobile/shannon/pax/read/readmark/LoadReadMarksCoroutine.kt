package com.mobile.shannon.pax.read.readmark

import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession

/**
 * Lists the fragment's marks of its mark type (readmark/queryMarkList) in place of the rows
 * shown; with firstInit the tabs' counts are fetched too (not for bookmarks, which have no tabs).
 */
internal class LoadReadMarksCoroutine(private val fragment: ReadMarkFragment, private val firstInit: Boolean) {

    suspend operator fun invoke() {
        val api = ApiConfig.container.create(ReadApi::class.java)
        val result = UserSession.handleApiCall(false) {
            api.getReadMarkList(fragment.readId, fragment.readType, fragment.markType, null, null, null, null, 0, 100, null)
        }
        // The spinner stops before the result is checked, so a failed request still ends the refresh.
        fragment.binding?.mSwipeRefreshLayout?.isRefreshing = false
        if (result is SuccessResult) fragment.adapter?.setNewData(ArrayList(result.data.marks.orEmpty()))
        if (firstInit && fragment.markType != "bookmark") {
            val total = UserSession.handleApiCall(false) { api.getMarkTotal(fragment.readId, fragment.readType, null, null, null, null) }
            if (total is SuccessResult && fragment.binding != null) ReadMarkFragment.updateCounts(fragment, total.data)
        }
    }

}

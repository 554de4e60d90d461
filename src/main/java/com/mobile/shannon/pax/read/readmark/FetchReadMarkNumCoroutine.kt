package com.mobile.shannon.pax.read.readmark

import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession

/**
 * Fetches the counts of the text's marks (readmark/queryMarkTotal), shows them on the tabs, then
 * reloads the marks.
 */
suspend fun ReadMarkFragment.fetchReadMarkNumCoroutine() {
    val result = UserSession.handleApiCall(false) {
        ApiConfig.container.create(ReadApi::class.java).getMarkTotal(readId, readType, null, null, null, null)
    }
    if (result is SuccessResult && binding != null) {
        ReadMarkFragment.updateCounts(this, result.data)
        ReadMarkFragment.reloadMarks(this)
    }
}

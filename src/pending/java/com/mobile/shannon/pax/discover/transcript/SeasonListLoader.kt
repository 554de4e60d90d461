package com.mobile.shannon.pax.discover.transcript

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.PagedServiceProvider

internal suspend fun SeasonListLoader(
    id: String, activity: TranscriptSeasonListActivity
) {
    // The requestAigcAnswer result is delivered through CaseDispatcher with case 13 and the
    // activity.
    val cb = CaseDispatcher(13, activity)
    PagedServiceProvider.requestAigcAnswer(id, cb)
}

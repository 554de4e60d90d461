package com.mobile.shannon.pax.discover.transcript

import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.controllers.PagedServiceProvider

internal suspend fun EpisodeListLoader(
    id: String, activity: TranscriptEpisodeListActivity
) {
    // The generateAigc result is delivered through CaseDispatcher with case 12 and the activity.
    val cb = CaseDispatcher(12, activity)
    PagedServiceProvider.generateAigc(id, cb)
}

package com.mobile.shannon.pax.discover.transcript

import com.mobile.shannon.pax.controllers.ServiceController

internal suspend fun EpisodeListLoader(
    id: String, activity: TranscriptEpisodeListActivity
) {
    // The generateAigc result (the season's episodes) is delivered through EpisodeListCallback
    // (CaseDispatcher's case 12) with the activity.
    val cb = EpisodeListCallback(activity)
    ServiceController.generateAigc(id, cb)
}

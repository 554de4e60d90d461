package com.mobile.shannon.pax.discover.transcript

import com.mobile.shannon.pax.controllers.ServiceController

internal suspend fun SeasonListLoader(
    id: String, activity: TranscriptSeasonListActivity
) {
    // The requestAigcAnswer result (the show's seasons) is delivered through SeasonListCallback
    // (CaseDispatcher's case 13) with the activity.
    val cb = SeasonListCallback(activity)
    ServiceController.requestAigcAnswer(id, cb)
}

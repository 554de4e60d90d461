package com.mobile.shannon.pax.user.pitayaservice.papercheck

/**
 * Loads the paper-check results; callback type 0 receives them for this activity.
 */
suspend fun paperCheckResultsCoroutine(activity: PaperCheckResultsActivity) {
    PaperCheckReports.loadPaperCheckResults(FetchPaperResultCallback(0, activity))
}

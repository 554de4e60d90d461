/*
 * Requests the paper-check results and delivers them to FetchPaperResultCallback type 0, bound to
 * the results activity.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.mobile.shannon.pax.controllers.UserSession as UserController

suspend fun paperCheckResultsCoroutine(activity: PaperCheckResultsActivity) {
    UserController.loadPaperCheckResults(FetchPaperResultCallback(0, activity))
}

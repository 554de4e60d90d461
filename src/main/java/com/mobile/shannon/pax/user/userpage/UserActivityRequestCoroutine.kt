/*
 * Checks paper status for the page's user, passing a FetchPaperResultCallback built with code 2
 * and this activity.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.user.pitayaservice.papercheck.FetchPaperResultCallback

suspend fun requestUserActivity(activity: UserActivity) {
    UserController.checkPaperStatus(activity.pageUserId(), FetchPaperResultCallback(2, activity))
}

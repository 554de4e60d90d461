package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.UserSession

suspend fun toggleUserActivity(activity: UserActivity) {
    // Writes state 1 for the activity's user; nothing is returned here.
    UserSession.handleApiCall(true) { UserSession.api.follow(activity.pageUserId(), 1) }
}

package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.UserSession

suspend fun resetUserActivity(activity: UserActivity) {
    // Writes state 0, the same call as unlock.
    UserSession.handleApiCall(true) { UserSession.api.follow(activity.pageUserId(), 0) }
}

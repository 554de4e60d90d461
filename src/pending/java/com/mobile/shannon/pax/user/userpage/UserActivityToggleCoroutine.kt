package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.UserController

suspend fun toggleUserActivity(activity: UserActivity) {
    // Writes state 1 for the activity's user; nothing is returned here.
    UserController.updateActivityState(activity.getUserId(), 1)
}

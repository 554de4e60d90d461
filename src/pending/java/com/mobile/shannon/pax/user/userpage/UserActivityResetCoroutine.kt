package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.UserController

suspend fun resetUserActivity(activity: UserActivity) {
    // Writes state 0, the same call as unlock.
    UserController.updateActivityState(activity.getUserId(), 0)
}

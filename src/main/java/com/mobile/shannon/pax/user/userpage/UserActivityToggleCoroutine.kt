/*
 * Sets the page user's activity state to 1; the reset and unlock paths pass 0.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.UserSession as UserController

suspend fun toggleUserActivity(activity: UserActivity) {
    UserController.updateActivityState(activity.pageUserId(), 1)
}

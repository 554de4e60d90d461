/*
 * Sets the page user's activity state to 0, the same call the reset path makes.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.UserSession as UserController

suspend fun unlockUserActivity(activity: UserActivity) {
    UserController.updateActivityState(activity.pageUserId(), 0)
}

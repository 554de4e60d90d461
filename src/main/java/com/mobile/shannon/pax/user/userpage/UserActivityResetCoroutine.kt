/*
 * Sets the activity state of the page's user to 0.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.UserSession as UserController

suspend fun resetUserActivity(activity: UserActivity) {
    UserController.updateActivityState(activity.pageUserId(), 0)
}

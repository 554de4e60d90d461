/*
 * Sets the activity state of the given item's uid to 0, the same call the activity reset makes.
 */
package com.mobile.shannon.pax.user.userpage

import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.entity.user.SimpleUserItem

suspend fun followUser(item: SimpleUserItem) {
    UserController.updateActivityState(item.uid, 0)
}

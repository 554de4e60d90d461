package com.mobile.shannon.pax.user.notification

import app.util.UserNavigator
import com.mobile.shannon.pax.entity.SystemNotification

/**
 * A like's or reply's row tapped. Argument order picks the part: adapter first is the notice
 * itself (it opens what it is about), activity first is the name (that user's page opens).
 */
class NotificationClickListener private constructor(
    private val onName: Boolean,
    private val activity: InteractionNotificationActivity
) : (SystemNotification) -> Unit {

    constructor(adapter: InteractionNotificationListAdapter, activity: InteractionNotificationActivity) : this(false, activity)

    constructor(activity: InteractionNotificationActivity, adapter: InteractionNotificationListAdapter) : this(true, activity)

    override fun invoke(item: SystemNotification) {
        if (onName) item.uid?.let { UserNavigator.openUserPage(activity, it) } else activity.open(item)
    }
}

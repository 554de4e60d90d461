package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.entity.SystemNotification

/** A notice about a discover item loads the item and opens it, as DiscoverItemLoadCoroutine does. */
class LoadDiscoverItemCoroutine(private val notification: SystemNotification, private val activity: SystemNotificationActivity) {
    suspend fun invoke() {
        DiscoverItemLoadCoroutine(notification, activity).invoke(activity)
    }
}

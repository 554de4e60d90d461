package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity

/** The read mark of a notice came: it opens. */
class NotificationClickHandler(private val activity: SystemNotificationActivity, private val notification: SystemNotification) : (Any?) -> Unit {
    override fun invoke(detail: Any?) {
        ReadMarkDetailActivity.start(activity, notification.source_id!!)
    }
}

/*
 * Shows a loading dialog, then requests the book part named by the notification's source_id. It
 * passes dismissLoading as the provider and a NotificationClickHandler as the result callback.
 */
package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.util.dialog.DialogHelper

class ReadMarkNotificationCoroutine(private val notification: SystemNotification, private val activity: SystemNotificationActivity) {
    suspend fun invoke() {
        DialogHelper.showLoading(activity)
        // The !! assertion throws if source_id is null.
        BookRepository.requestBookPart(notification.source_id!!, provider = DialogHelper::dismissLoading, callback = NotificationClickHandler(activity, notification))
    }
}

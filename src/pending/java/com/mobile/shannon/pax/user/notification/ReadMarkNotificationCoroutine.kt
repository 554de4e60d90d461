package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.entity.notification.SystemNotification
import com.mobile.shannon.pax.read.bookread.ReadActivityProvider
import com.mobile.shannon.pax.util.dialog.DialogHelper

class ReadMarkNotificationCoroutine(private val notification: SystemNotification, private val activity: SystemNotificationActivity) {
    suspend fun invoke() {
        DialogHelper.showLoading(activity)
        // The caller launches this only when source_id is non-null and source_type is read_mark.
        BookRepository.requestBookPart(notification.source_id!!, provider = ReadActivityProvider(14), callback = NotificationClickHandler(activity, notification))
    }
}

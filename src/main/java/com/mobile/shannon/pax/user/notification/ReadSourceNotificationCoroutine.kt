/*
 * Shows a loading dialog and loads details for the notification's source. A WordCountFetcher
 * receives the result, and dismissLoading is passed as the last argument.
 */
package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.controllers.CacheController
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.util.dialog.DialogHelper

class ReadSourceNotificationCoroutine(private val notification: SystemNotification, private val activity: InteractionNotificationActivity) {
    suspend fun invoke() {
        DialogHelper.showLoading(activity)
        // The !! assertion throws if source_id is null.
        CacheController.loadSourceDetails(notification.source_id!!, WordCountFetcher(notification, activity), DialogHelper::dismissLoading)
    }
}

package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.controllers.PagedServiceProvider
import com.mobile.shannon.pax.entity.notification.SystemNotification
import com.mobile.shannon.pax.read.bookread.BookReadLambda
import com.mobile.shannon.pax.read.bookread.ReadActivityProvider
import kotlinx.coroutines.CoroutineScope

class DiscoverItemLoadCoroutine(private val notification: SystemNotification, private val activity: InteractionNotificationActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        // No null or blank check on discover_id or discover_type happens here, so callers must
        // make sure both are set.
        PagedServiceProvider.fetchWithCallbacks(notification.discover_id, notification.discover_type, ReadActivityProvider(13), BookReadLambda(28, scope, activity))
    }
}

/*
 * Fetches the discover item a notification points to and, once it arrives, opens it in a new
 * coroutine on the given scope.
 */
package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiscoverItemLoadCoroutine(private val notification: SystemNotification, private val activity: PaxBaseActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        // Both discover_id and discover_type are asserted non-null, so a notification without them
        // throws here. The result is cast to DiscoverItem, and any other type raises
        // ClassCastException.
        ServiceController.submitText(notification.discover_id!!, notification.discover_type!!, DialogHelper::dismissLoading) { scope.launch { OpenDiscoverItemCoroutine(activity, it as DiscoverItem).invoke() } }
    }
}

package com.mobile.shannon.pax.controllers

import android.util.Log
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.service.execute
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.notification.SystemNotification
import com.mobile.shannon.pax.entity.sys.CheckNewNotificationResponse
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.user.notification.NotificationAdapterCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object UserSession : PaxRequestHelper() {

    suspend fun loadNotifications(lastId: Long?, callback: NotificationAdapterCallback?): ServiceResult<*> {
        val result = execute(LoadAllByLastIdCoroutine(lastId, null))
        if (result is SuccessResult<*>) {
            callback?.invoke(result.data)
            // The page result goes to the callback and is returned at once. The full notification
            // sync below runs in the background, is not awaited, and does not affect the returned
            // result.
            GlobalScope.launch {
                val all = execute(LoadAllCoroutine(null))
                if (all is SuccessResult<*>) {
                    for (newNotification in all.data as List<SystemNotification>) {
                        // Each fetched notification is stamped with the current user's id, which
                        // is null when no user is set. A blank or null type is stored as "system".
                        newNotification._id = currentUser?._id
                        newNotification.type = if (newNotification.type.isNullOrEmpty()) "system" else newNotification.type
                        // When load() returns true, a local record already exists and is updated;
                        // otherwise the notification is added.
                        if (newNotification.load()) {
                            SystemNotificationLocal.update(newNotification)
                        } else {
                            SystemNotificationLocal.add(newNotification)
                        }
                    }
                }
            }
        }
        return result
    }
}

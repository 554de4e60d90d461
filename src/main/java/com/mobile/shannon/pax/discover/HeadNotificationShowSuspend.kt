/*
 * Invoking it runs UserSession.syncBookmark and, in its callback, stores and shows the head
 * notification only when exist is true.
 */
package com.mobile.shannon.pax.discover

import android.content.Context
import android.view.ViewStub
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse

class HeadNotificationShowSuspend(private val delegate: DiscoverFragmentDelegate, private val context: Context, private val stub: ViewStub?)
{
    suspend operator fun invoke()
    {
        UserSession.syncBookmark {
            val notification = it as HeadNotificationResponse
            // A null exist counts as absent.
            if (notification.exist == true) {
                // Stored first so that close events and close calls can later match it by id.
                delegate.headNotificationResponse = notification
                delegate.showHeadNotification(context, stub, notification)
            }
        }
    }
}

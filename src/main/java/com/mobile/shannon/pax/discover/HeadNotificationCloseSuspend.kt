/*
 * Invoking it sends the delegate's stored head notification id, or null when none is stored, to
 * UserSession.closeHeadNotification.
 */
package com.mobile.shannon.pax.discover

import com.mobile.shannon.pax.controllers.UserSession

class HeadNotificationCloseSuspend(private val delegate: DiscoverFragmentDelegate)
{
    suspend operator fun invoke()
    {
        UserSession.closeHeadNotification(delegate.headNotificationResponse?.id)
    }
}

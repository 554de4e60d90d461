package com.mobile.shannon.pax.entity.sys

import com.mobile.shannon.pax.entity.SystemNotification

/**
 * exist tells of unread notices, support of unread support replies. forceNotices are shown at
 * once, one dialog each.
 */
data class CheckNewNotificationResponse(
    val exist: Boolean,
    val support: Boolean,
    val forceNotices: List<SystemNotification>?
)

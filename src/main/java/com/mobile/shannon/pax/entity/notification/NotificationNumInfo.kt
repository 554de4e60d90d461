package com.mobile.shannon.pax.entity.notification

/**
 * Unread notices by message type (notice/total): the system notices page's dots of the likes, the
 * replies and the new fans.
 */
class NotificationNumInfo {
    var like: Int = 0
    var reply: Int = 0
    var fans: Int = 0
}

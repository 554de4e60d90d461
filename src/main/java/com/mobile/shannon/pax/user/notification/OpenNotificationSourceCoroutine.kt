/*
 * Opens the comment a system notice is about in CommentDetailActivity.
 */
package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.read.comment.CommentDetailActivity

/** A notice about a comment opens that comment. */
class OpenNotificationSourceCoroutine(private val notification: SystemNotification, private val activity: SystemNotificationActivity) {
    suspend fun invoke() {
        // source_id must be set: the non-null assertion throws on a null one before any page
        // opens.
        CommentDetailActivity.open(activity, notification.source_id!!)
    }
}

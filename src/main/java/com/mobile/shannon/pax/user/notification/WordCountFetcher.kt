/*
 * Callback for a comment detail fetched for a like or reply notice; once the detail arrives, it
 * opens that comment's thread on the interaction notices page.
 */
package com.mobile.shannon.pax.user.notification

import android.content.Intent
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.entity.notification.CommentDetail
import com.mobile.shannon.pax.read.comment.CommentDetailActivity

/** The comment of a like or reply notice came: its thread opens. */
class WordCountFetcher(@Suppress("UNUSED_PARAMETER") notification: SystemNotification, private val activity: InteractionNotificationActivity) : (CommentDetail) -> Unit {
    override fun invoke(detail: CommentDetail) {
        // The whole detail travels as the "comment_detail" extra, so CommentDetail must be an
        // Intent-storable type for this overload.
        activity.startActivity(Intent(activity, CommentDetailActivity::class.java).putExtra("comment_detail", detail))
    }
}

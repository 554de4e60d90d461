/*
 * Handles taps on the system notification screen's header controls by integer action code. The
 * codes close the screen, open read marks, open the like, reply or fans lists, or mark everything
 * read. Each branch that opens a list starts the target screen, hides that list's badge dot right
 * away, and then launches a coroutine on the activity. The dot therefore disappears without
 * waiting for the coroutine to finish.
 */
package com.mobile.shannon.pax.user.notification

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.user.userpage.NewFansActivity
import ui.extensions.setGoneIf
import kotlinx.coroutines.launch

class NotificationActionClickListener(private val activity: SystemNotificationActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            // Passes the fixed code 14 and three nulls to the read-mark navigator.
            1 -> ReadMarkNavigator.open(
                activity, 14, null, null, null
            )

            2 -> {
                // Likes and replies open the same InteractionNotificationActivity and differ only
                // in the "type" extra, which is "like" here and "reply" for action 3.
                activity.startActivity(
                    Intent(activity, InteractionNotificationActivity::class.java).apply { putExtra("type", "like") }
                )
                activity.binding.likeDot.setGoneIf(true)
                activity.launch {
                    ClearLikeCountCoroutine().invoke()
                }
            }

            3 -> {
                activity.startActivity(
                    Intent(activity, InteractionNotificationActivity::class.java).apply { putExtra("type", "reply") }
                )
                activity.binding.replyDot.setGoneIf(true)
                activity.launch {
                    ClearReplyCountCoroutine().invoke()
                }
            }

            4 -> {
                activity.startActivity(Intent(activity, NewFansActivity::class.java))
                activity.binding.fansDot.setGoneIf(true)
                activity.launch {
                    LoadingStateCallback().invoke()
                }
            }

            else -> {
                // Any code other than 0 to 4 clears all three dots, flags every loaded item as
                // read, and redraws the whole list. If the adapter or its data is null, the list
                // update is skipped.
                activity.binding.likeDot.setGoneIf(true)
                activity.binding.fansDot.setGoneIf(true)
                activity.binding.replyDot.setGoneIf(true)
                activity.adapter?.data?.forEach { item -> item.read = true }
                activity.adapter?.notifyDataSetChanged()
                activity.launch {
                    LoadingErrorCallback().invoke()
                }
            }
        }
    }
}

/*
 * Handles a tap on a system notification row, and which constructor was used decides how. In mode
 * 1 it reads the tapped notification and opens its target by link or by source type. It then
 * launches a coroutine that deletes the notification at that position. Errors thrown synchronously
 * in this path are caught and only logged.
 */
package com.mobile.shannon.pax.user.notification

import android.content.Intent
import android.util.Log
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckResultsActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import router.ActivityRouter

// mode 0 launches a coroutine for the item at the given position, mode 1 opens the tapped notification
class NotificationItemClickHandler private constructor(
    private val mode: Int,
    private val activity: SystemNotificationActivity,
    private val adapter: SystemNotificationListAdapter
) : Function1<Int, Unit> {

    /**
     * The two constructors differ only in argument order: activity first gives mode 0, and adapter
     * first gives mode 1.
     */
    constructor(activity: SystemNotificationActivity, adapter: SystemNotificationListAdapter) : this(0, activity, adapter)

    constructor(adapter: SystemNotificationListAdapter, activity: SystemNotificationActivity) : this(1, activity, adapter)

    override fun invoke(int: Int) {
        when (mode) {
            0 -> activity.launch {
                SystemNotificationItemCoroutine(adapter, int).invoke()
            }

            else -> try {
                // An out-of-range index or a row that is not a SystemNotification throws here and
                // lands in the catch below.
                val notification = adapter.getData()[int] as SystemNotification
                val link = notification.link
                // Without a link, targets are tried in order: read_mark, then comment, then a
                // discover item when both discover_id and discover_type are non-blank. If none
                // applies, nothing opens, but deletion below still runs.
                if (link.isNullOrBlank()) {
                    if (notification.source_id != null && notification.source_type == "read_mark") activity.launch {
                        ReadMarkNotificationCoroutine(notification, activity).invoke()
                    } else if (notification.source_id != null && notification.source_type == "comment") activity.launch {
                        OpenNotificationSourceCoroutine(notification, activity).invoke()
                    } else if (!notification.discover_id.isNullOrBlank() && notification.discover_type?.isNotBlank() == true) {
                        // The loading dialog is shown before launching. In the read_mark path, it
                        // is shown inside the coroutine instead.
                        DialogHelper.showLoading(activity)
                        activity.launch {
                            LoadDiscoverItemCoroutine(notification, activity).invoke()
                        }
                    }
                } else if (link.contains("PaperCheckResultsActivity")) activity.startActivity(
                    Intent(activity, PaperCheckResultsActivity::class.java)
                ) else ActivityRouter.open(activity, link, "ROUTE_TITLE" to (notification.title ?: ""))
                // Deletion is launched whenever the code above did not throw, whichever branch
                // ran, including when no target matched.
                activity.launch {
                    DeleteNotificationCoroutine(notification, adapter, int).invoke()
                }
            } catch (error: Throwable) {
                Log.e("pitaya", "readNotification error.")
            }
        }
    }
}

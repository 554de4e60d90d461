package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.entity.SystemNotification
import kotlinx.android.synthetic.main.activity_system_notification.*
import ui.extensions.setVisibleIf

/**
 * Results of the system notices page's requests, by mode (not in the sources). 1: a page of notices
 * came: appended to the list, the page advances, the refresh stops, the empty view follows the list.
 */
class NotificationUiUpdater(private val activity: SystemNotificationActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val notices = result as List<SystemNotification>
        activity.page++
        activity.mSwipeRefreshLayout.isRefreshing = false
        activity.adapter?.data?.addAll(notices)
        activity.adapter?.notifyDataSetChanged()
        activity.mEmptyTv.setVisibleIf(activity.adapter?.data.isNullOrEmpty())
    }
}

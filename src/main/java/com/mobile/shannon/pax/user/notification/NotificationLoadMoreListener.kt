package com.mobile.shannon.pax.user.notification

import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch

/** The likes or replies list scrolled to its end: the next page is asked for. */
class NotificationLoadMoreListener(private val activity: InteractionNotificationActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        activity.launch { activity.loadPage() }
    }
}
